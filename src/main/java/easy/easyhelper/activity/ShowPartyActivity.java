/*
 * Detail view for one party item that the caller passes under the partyItem extra. onCreate wires
 * a back button that finishes the activity. It then fills six text views from the item's content,
 * address, time, contact, cost and description, and logs the content. The screen only displays; it
 * does not query or save anything.
 */
package easy.easyhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import easy.easyhelper.R;
import easy.easyhelper.domain.PartyItem;

import java.util.ArrayList;

public class ShowPartyActivity extends ActionBarActivity {
    private Intent intent;
    private Toolbar toolbar;

    private TextView partyNameTextView;
    private TextView partyAddressTextView;
    private TextView partyTimeTextView;
    private TextView partyContactTextView;
    private TextView partyCostTextView;
    private TextView partyDescnTextView;
    private PartyItem partyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_party);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("相聚");
        setSupportActionBar(toolbar);

        /*代码设置导航图标*/
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // Used purely as a lookup key so findViewsWithText can return the navigation button view
        // for the click listener.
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

        partyNameTextView = (TextView)findViewById(R.id.partyNameTextView);
        partyAddressTextView = (TextView)findViewById(R.id.partyAddressTextView);
        partyTimeTextView = (TextView)findViewById(R.id.partyTimeTextView);
        partyContactTextView = (TextView)findViewById(R.id.partyContactTextView);
        partyCostTextView = (TextView)findViewById(R.id.partyCostTextView);
        partyDescnTextView = (TextView)findViewById(R.id.partyDescnTextView);

        // The partyItem extra has to be present, because the log line and every setText below call
        // its getters directly.
        partyItem = (PartyItem)intent.getExtras().get("partyItem");
        // Logs the party content, which is also the text the name view shows below.
        Log.v("zxh", "活动名称" + partyItem.getPartycontent());

        // The name view is filled from getPartycontent rather than from a separate name getter.
        partyNameTextView.setText(partyItem.getPartycontent());
        partyAddressTextView.setText(partyItem.getPartyaddress());
        partyTimeTextView.setText(partyItem.getPartytime());
        partyContactTextView.setText(partyItem.getPartycontact());
        partyCostTextView.setText(partyItem.getPartycost());
        // Three leading spaces indent the first line of the description. A null description would
        // appear as "null", since concatenation converts null to that text.
        partyDescnTextView.setText("   "+partyItem.getPartydescn());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_party, menu);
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
            // The settings entry returns true without doing anything; other entries fall through
            // to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
