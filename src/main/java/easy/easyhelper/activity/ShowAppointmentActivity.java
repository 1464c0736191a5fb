/*
 * Shows one friend appointment handed over by the caller. onCreate sets up a toolbar whose back
 * button finishes the activity. It then reads the FriendAppointment from the friendAppointmentItem
 * extra and copies its content, address, time, contact and description into five text views.
 * Nothing is fetched or saved; the screen only displays the object it was given.
 */
package easy.easyhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import easy.easyhelper.R;
import easy.easyhelper.domain.FriendAppointment;

import java.util.ArrayList;

public class ShowAppointmentActivity extends ActionBarActivity {
    private Intent intent;
    private Toolbar toolbar;
    private TextView appointmentContentTextView;
    private TextView appointmentAddressTextView;
    private TextView appointmentTimeTextView;
    private TextView appointmentContactTextView;
    private TextView appointmentDescnTextView;
    private FriendAppointment friendAppointmentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_appointment);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("相约");
        setSupportActionBar(toolbar);

        /*代码设置导航图标*/
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The description is only a search marker, used by findViewsWithText to reach the
        // navigation button view so that it can receive a click listener.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Expects the marker to match a view; tapping the first match closes this screen and
        // returns to the previous one.
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        intent = getIntent();

        appointmentContentTextView = (TextView)findViewById(R.id.appointmentContentTextView);
        appointmentAddressTextView = (TextView)findViewById(R.id.appointmentAddressTextView);
        appointmentTimeTextView = (TextView)findViewById(R.id.appointmentTimeTextView);
        appointmentContactTextView = (TextView)findViewById(R.id.appointmentContactTextView);
        appointmentDescnTextView = (TextView)findViewById(R.id.appointmentDescnTextView);
        // The caller must put a FriendAppointment under friendAppointmentItem, because the cast
        // and every getter call below depend on it being present.
        friendAppointmentItem = (FriendAppointment)intent.getExtras().get("friendAppointmentItem");
        // Each text is set straight from its getter; a null field leaves that view's text empty.
        appointmentContentTextView.setText(friendAppointmentItem.getAppointmentcontent());
        appointmentAddressTextView.setText(friendAppointmentItem.getAppointmentaddress());
        appointmentTimeTextView.setText(friendAppointmentItem.getAppointmenttime());
        appointmentContactTextView.setText(friendAppointmentItem.getAppointmentcontact());
        appointmentDescnTextView.setText(friendAppointmentItem.getAppointmentdescn());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_appointment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action taken; all other items go to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
