/*
 * Shows one tutoring offer that the caller passes under the tutorItem extra. The toolbar gets a
 * back button that finishes the activity. The item's subject, address, time, contact and
 * description are then copied into five text views. Nothing is loaded from the backend or written
 * back.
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
import easy.easyhelper.domain.TutorItem;

import java.util.ArrayList;

public class ShowTutorActivity extends ActionBarActivity {
    private Intent intent;
    private Toolbar toolbar;
    private TextView tutorSubjectTextView;//辅导科目
    private TextView tutorAddressTextView;//辅导地点
    private TextView tutorTimeTextView;//辅导时间
    private TextView tutorContactTextView;//联系方式
    private TextView tutorDescnTextView;//辅导描述

    private TutorItem tutorItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tutor);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("家教");
        setSupportActionBar(toolbar);

        /*代码设置导航图标*/
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // Set only as a search key, so findViewsWithText can return the navigation button for the
        // click listener.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        intent = getIntent();

        tutorSubjectTextView = (TextView)findViewById(R.id.tutorSubjectTextView);
        tutorAddressTextView = (TextView)findViewById(R.id.tutorAddressTextView);
        tutorTimeTextView = (TextView)findViewById(R.id.tutorTimeTextView);
        tutorContactTextView = (TextView)findViewById(R.id.tutorContactTextView);
        tutorDescnTextView = (TextView)findViewById(R.id.tutorDescnTextView);

        // The caller must provide a TutorItem under tutorItem; the cast and the five getter calls
        // below rely on it.
        tutorItem = (TutorItem)intent.getExtras().get("tutorItem");
        // The five fields map one-to-one onto the five views, and any null field shows as empty
        // text.
        tutorSubjectTextView.setText(tutorItem.getTutorsubject());
        tutorAddressTextView.setText(tutorItem.getTutoraddress());
        tutorTimeTextView.setText(tutorItem.getTutortime());
        tutorContactTextView.setText(tutorItem.getTutorcontact());
        tutorDescnTextView.setText(tutorItem.getTutordescn());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_tutor, menu);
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
            // The settings item is consumed with no action taken; every other item goes to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
