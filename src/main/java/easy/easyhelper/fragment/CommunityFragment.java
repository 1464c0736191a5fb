/*
 * Shows the community screen: it inflates its layout, tints the notice icon light green, and makes
 * the notice row open CallBoardActivity. The click reuses the host activity's own launch Intent,
 * retargeted with setClass, so any extras that Intent already carries go along to the new screen.
 */
package easy.easyhelper.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import easy.easyhelper.R;
import easy.easyhelper.activity.CallBoardActivity;

public class CommunityFragment extends PreferenceFragment{

    private Intent intent;

    private ImageView imageView_notice;
    private RelativeLayout notice_relativeLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_community, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lookup searches the whole activity window, which by onActivityCreated holds this
        // fragment's inflated view. If the id is absent, findViewById returns null and the next
        // call throws.
        imageView_notice = (ImageView)getActivity().findViewById(R.id.imageView_notice);
        Drawable drawable_notice = getResources().getDrawable(R.drawable.ic_notifications_grey600_24dp);
        drawable_notice.setColorFilter(getResources().getColor(R.color.light_green_500), PorterDuff.Mode.SRC_ATOP);
        imageView_notice.setBackgroundDrawable(drawable_notice);

        intent = getActivity().getIntent();

        notice_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_notice);

        notice_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setClass changes the component of the shared Intent in place, so the host
                // activity's getIntent afterwards also names CallBoardActivity.
                intent.setClass(getActivity(), CallBoardActivity.class);
                startActivity(intent);
            }
        });

    }
}
