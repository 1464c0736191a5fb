/*
 * Builds the goods screen: five rows, each with a tinted icon, that launch either SeekHelpActivity
 * or GoodsActivity. onActivityCreated does the work after onCreateView has inflated the layout. It
 * looks up icons and rows in the activity's view tree, tints each icon with its own color, then
 * attaches click listeners. All listeners share one Intent, the host activity's launch Intent, and
 * each click edits it in place before starting the target, so extras set by one click are still
 * present on the next.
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
import easy.easyhelper.activity.GoodsActivity;
import easy.easyhelper.activity.SeekHelpActivity;

public class GoodsFragment extends PreferenceFragment{

    private ImageView imageView_rentHelp;
    private ImageView imageView_entertainment;
    private ImageView imageView_electrical;
    private ImageView imageView_tool;
    private ImageView imageView_book;
    /**
     * Holds the host activity's launch Intent itself, not a copy; every listener below mutates and
     * sends this one object.
     */
    private Intent intent;

    private RelativeLayout rentHelp_relativeLayout;
    private RelativeLayout electrical_relativeLayout;
    private RelativeLayout tool_relativeLayout;
    private RelativeLayout book_relativeLayout;
    private RelativeLayout entertainment_relativeLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent passed, the layout root is not attached here and its layout_ attributes
        // get no parent LayoutParams; the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_goods, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        intent = getActivity().getIntent();

        imageView_rentHelp = (ImageView)getActivity().findViewById(R.id.imageView_rentHelp);
        // Each icon follows this pattern. SRC_ATOP keeps the drawable's alpha shape and paints the
        // chosen color over its opaque pixels, so the grey glyph shows in that color. The result
        // is set as the view's background rather than its image.
        Drawable drawable_rentHelp = getResources().getDrawable(R.drawable.ic_swap_horiz_grey600_24dp);
        drawable_rentHelp.setColorFilter(getResources().getColor(R.color.light_green_500), PorterDuff.Mode.SRC_ATOP);
        imageView_rentHelp.setBackgroundDrawable(drawable_rentHelp);

        imageView_entertainment = (ImageView)getActivity().findViewById(R.id.imageView_entertainment);
        Drawable drawable_entertainment = getResources().getDrawable(R.drawable.ic_directions_bike_grey600_24dp);
        drawable_entertainment.setColorFilter(getResources().getColor(R.color.purple_A200), PorterDuff.Mode.SRC_ATOP);
        imageView_entertainment.setBackgroundDrawable(drawable_entertainment);

        imageView_electrical = (ImageView)getActivity().findViewById(R.id.imageView_electrical);
        Drawable drawable_electrical = getResources().getDrawable(R.drawable.ic_radio_grey600_24dp);
        drawable_electrical.setColorFilter(getResources().getColor(R.color.cyan_500), PorterDuff.Mode.SRC_ATOP);
        imageView_electrical.setBackgroundDrawable(drawable_electrical);

        imageView_tool = (ImageView)getActivity().findViewById(R.id.imageView_tool);
        Drawable drawable_tool = getResources().getDrawable(R.drawable.ic_restaurant_menu_grey600_24dp);
        drawable_tool.setColorFilter(getResources().getColor(R.color.orange_500), PorterDuff.Mode.SRC_ATOP);
        imageView_tool.setBackgroundDrawable(drawable_tool);

        imageView_book = (ImageView)getActivity().findViewById(R.id.imageView_book);
        Drawable drawable_book = getResources().getDrawable(R.drawable.ic_album_grey600_24dp);
        drawable_book.setColorFilter(getResources().getColor(R.color.yellow_600), PorterDuff.Mode.SRC_ATOP);
        imageView_book.setBackgroundDrawable(drawable_book);


        // Listeners are attached to these layouts, not to the ImageViews tinted above.
        rentHelp_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_rentHelp);
        entertainment_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_entertainment);
        electrical_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_electrical);
        tool_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_tool);
        book_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_book);

        rentHelp_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row puts no extra, so if a category row was clicked earlier, the old
                // categoryId is still on the Intent when SeekHelpActivity starts.
                intent.setClass(getActivity(), SeekHelpActivity.class);
                startActivity(intent);
            }
        });

        electrical_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key "categoryId" carries one of ELECTRICAL, TOOL, BOOK or ENTERTAINMENT;
                // putExtra replaces any earlier value, so clicking BOOK after TOOL sends BOOK.
                intent.putExtra("categoryId", "ELECTRICAL");
                // setClass must run before startActivity each time, because the Intent's component
                // may still name the class from an earlier click or from the host's own launch.
                intent.setClass(getActivity(), GoodsActivity.class);
                startActivity(intent);
            }
        });

        tool_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("categoryId", "TOOL");
                intent.setClass(getActivity(), GoodsActivity.class);
                startActivity(intent);
            }
        });

        book_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("categoryId", "BOOK");
                intent.setClass(getActivity(), GoodsActivity.class);
                startActivity(intent);
            }
        });

        entertainment_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("categoryId", "ENTERTAINMENT");
                intent.setClass(getActivity(), GoodsActivity.class);
                startActivity(intent);
            }
        });

    }


}
