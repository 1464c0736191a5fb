/*
 * Builds the tutoring screen: an appointment row that opens AppointmentActivity and three
 * school-level rows that open TutorActivity with a level string. onActivityCreated runs after
 * onCreateView inflates the layout. It finds icons and rows through the activity, tints each icon
 * with SRC_ATOP, and sets the click listeners. All four listeners edit one shared Intent, the host
 * activity's launch Intent, so an extra set by one click stays on it for later ones.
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
import easy.easyhelper.activity.AppointmentActivity;
import easy.easyhelper.activity.TutorActivity;

public class TutorFragment extends PreferenceFragment{

    private ImageView imageView_appointment;
    private ImageView imageView_primarySchool;
    private ImageView imageView_middleSchool;
    private ImageView imageView_highSchool;
    /**
     * The host activity's Intent itself; changes made here also show up in the activity's
     * getIntent.
     */
    private Intent intent;

    private RelativeLayout appointment_relativeLayout;
    private RelativeLayout primarySchool_relativeLayout;
    private RelativeLayout middleSchool_relativeLayout;
    private RelativeLayout highSchool_relativeLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null parent leaves the root unattached; the fragment manager places the returned
        // view in the container.
        View v = inflater.inflate(R.layout.fragment_tutor, null);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        intent = getActivity().getIntent();

        imageView_appointment = (ImageView)getActivity().findViewById(R.id.imageView_appointment);
        // The SRC_ATOP filter recolors the icon's opaque pixels and leaves transparent ones
        // untouched. The result replaces the view's background, not its image source.
        Drawable drawable_appointment = getResources().getDrawable(R.drawable.ic_local_library_grey600_24dp);
        drawable_appointment.setColorFilter(getResources().getColor(R.color.light_green_500), PorterDuff.Mode.SRC_ATOP);
        imageView_appointment.setBackgroundDrawable(drawable_appointment);

        imageView_primarySchool = (ImageView)getActivity().findViewById(R.id.imageView_primarySchool);
        Drawable drawable_primarySchool = getResources().getDrawable(R.drawable.ic_local_florist_grey600_24dp);
        drawable_primarySchool.setColorFilter(getResources().getColor(R.color.purple_A200), PorterDuff.Mode.SRC_ATOP);
        imageView_primarySchool.setBackgroundDrawable(drawable_primarySchool);

        imageView_middleSchool = (ImageView)getActivity().findViewById(R.id.imageView_middleSchool);
        Drawable drawable_middleSchool = getResources().getDrawable(R.drawable.ic_face_grey600_24dp);
        drawable_middleSchool.setColorFilter(getResources().getColor(R.color.cyan_500), PorterDuff.Mode.SRC_ATOP);
        imageView_middleSchool.setBackgroundDrawable(drawable_middleSchool);

        imageView_highSchool = (ImageView)getActivity().findViewById(R.id.imageView_highSchool);
        Drawable drawable_highSchool = getResources().getDrawable(R.drawable.ic_accessibility_grey600_24dp);
        drawable_highSchool.setColorFilter(getResources().getColor(R.color.orange_500), PorterDuff.Mode.SRC_ATOP);
        imageView_highSchool.setBackgroundDrawable(drawable_highSchool);

        // Listeners attach to these rows, not to the icons tinted above.
        appointment_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_appointment);
        primarySchool_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_primarySchool);
        middleSchool_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_middleSchool);
        highSchool_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_highSchool);

        appointment_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extra is put here, so if a school row was tapped first, AppointmentActivity
                // still receives the tutorcategory from that tap.
                intent.setClass(getActivity(), AppointmentActivity.class);
                startActivity(intent);
            }
        });

        primarySchool_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "tutorcategory" takes PRIMARYSCHOOL, MIDDLESCHOOL or HIGHSCHOOL. Each click
                // overwrites the previous value, so tapping MIDDLESCHOOL then HIGHSCHOOL sends
                // HIGHSCHOOL.
                intent.putExtra("tutorcategory", "PRIMARYSCHOOL");
                // setClass is needed each time, because the shared Intent may still name
                // AppointmentActivity from an earlier click.
                intent.setClass(getActivity(), TutorActivity.class);
                startActivity(intent);
            }
        });

        middleSchool_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("tutorcategory", "MIDDLESCHOOL");
                intent.setClass(getActivity(), TutorActivity.class);
                startActivity(intent);
            }
        });

        highSchool_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("tutorcategory", "HIGHSCHOOL");
                intent.setClass(getActivity(), TutorActivity.class);
                startActivity(intent);
            }
        });

    }
}
