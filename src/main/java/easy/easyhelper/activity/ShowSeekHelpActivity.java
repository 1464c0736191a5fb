/*
 * Detail screen opened from the help list. It reads the SeekHelpItem that SeekHelpActivity put
 * under the seekHelpItem extra and shows its name, time, contact and description. The toolbar's
 * back button finishes the activity, returning to the list.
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
import easy.easyhelper.domain.SeekHelpItem;

import java.util.ArrayList;

public class ShowSeekHelpActivity extends ActionBarActivity {

    private Intent intent;
    private Toolbar toolbar;
    private TextView seekHelpNameTextView;
    private TextView seekHelpTimeTextView;
    private TextView seekHelpContactTextView;
    private TextView seekHelpDescnTextView;
    private SeekHelpItem seekHelpItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_seek_help);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("求助");
        setSupportActionBar(toolbar);

        /*代码设置导航图标*/
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The description is a marker that findViewsWithText searches for to obtain the navigation
        // button and attach the finish listener.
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
        seekHelpNameTextView = (TextView)findViewById(R.id.seekHelpNameTextView);
        seekHelpTimeTextView = (TextView)findViewById(R.id.seekHelpTimeTextView);
        seekHelpContactTextView = (TextView)findViewById(R.id.seekHelpContactTextView);
        seekHelpDescnTextView = (TextView)findViewById(R.id.seekHelpDescnTextView);
        // Depends on the list screen having put the item on the intent; all four setText calls
        // dereference it.
        seekHelpItem = (SeekHelpItem)intent.getExtras().get("seekHelpItem");

        seekHelpNameTextView.setText(seekHelpItem.getSeekhelpitemname());
        seekHelpTimeTextView.setText(seekHelpItem.getSeekhelpitemtime());
        seekHelpContactTextView.setText(seekHelpItem.getSeekhelpitemcontact());
        // Two leading spaces indent the description's first line. A null description would display
        // as "null", because string concatenation converts it.
        seekHelpDescnTextView.setText("  "+seekHelpItem.getSeekhelpitemdescn());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_seek_help, menu);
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
            // Settings is consumed here with no action; other menu items reach the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
