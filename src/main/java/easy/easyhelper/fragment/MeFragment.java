/*
 * Builds the personal page: three rows with tinted icons, of which the personal-information row is
 * wired to open PersonalInformationActivity. After onCreateView inflates the layout,
 * onActivityCreated finds the icons and rows in the activity's view tree, colors each icon through
 * a SRC_ATOP filter, and attaches the click listener. The click reuses the host activity's launch
 * Intent, so whatever extras it carries reach the opened screen.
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
import easy.easyhelper.activity.PersonalInformationActivity;

public class MeFragment extends PreferenceFragment{

    private ImageView imageView_meInformation;
    private ImageView imageView_tutorInformation;
    private ImageView imageView_goodsInformation;
    /**
     * Refers to the host activity's own Intent object; calling setClass on it also changes what
     * the activity's getIntent returns.
     */
    private Intent intent;

    private RelativeLayout meInformation_relativeLayout;
    private RelativeLayout tutorInformation_relativeLayout;
    private RelativeLayout goodsInformation_relativeLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null parent means the layout root is not attached here; the fragment manager adds
        // the returned view to the container afterwards.
        View v = inflater.inflate(R.layout.fragment_me, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        intent = getActivity().getIntent();

        // Lookups go through the activity, so these ids must exist in the now-attached fragment
        // layout or elsewhere in the activity. A missing id yields null, and setBackgroundDrawable
        // then throws.
        imageView_meInformation = (ImageView)getActivity().findViewById(R.id.imageView_meInformation);
        Drawable drawable_meInformation = getResources().getDrawable(R.drawable.ic_person_grey600_24dp);
        // SRC_ATOP paints light green only over the icon's opaque pixels, keeping its outline; the
        // next two icons repeat this with purple and cyan.
        drawable_meInformation.setColorFilter(getResources().getColor(R.color.light_green_500), PorterDuff.Mode.SRC_ATOP);
        imageView_meInformation.setBackgroundDrawable(drawable_meInformation);

        imageView_tutorInformation = (ImageView)getActivity().findViewById(R.id.imageView_tutorInformation);
        Drawable drawable_tutorInformation = getResources().getDrawable(R.drawable.ic_brush_grey600_24dp);
        drawable_tutorInformation.setColorFilter(getResources().getColor(R.color.purple_A200), PorterDuff.Mode.SRC_ATOP);
        imageView_tutorInformation.setBackgroundDrawable(drawable_tutorInformation);

        imageView_goodsInformation = (ImageView)getActivity().findViewById(R.id.imageView_goodsInformation);
        Drawable drawable_goodsInformation = getResources().getDrawable(R.drawable.ic_redeem_grey600_24dp);
        drawable_goodsInformation.setColorFilter(getResources().getColor(R.color.cyan_500), PorterDuff.Mode.SRC_ATOP);
        imageView_goodsInformation.setBackgroundDrawable(drawable_goodsInformation);

        meInformation_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_meInformation);
        tutorInformation_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_tutorInformation);
        goodsInformation_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_goodsInformation);

        meInformation_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is put before starting, so the new screen receives exactly the extras
                // the host activity was launched with.
                intent.setClass(getActivity(), PersonalInformationActivity.class);
                startActivity(intent);
            }
        });

    }
}
