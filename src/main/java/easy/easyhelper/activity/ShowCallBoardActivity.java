/*
 * Displays a single notice that the caller passes under the callBoardItem extra. Its name,
 * content, creation time and poster's name fill four text views. The toolbar's back button
 * finishes the activity, and nothing is loaded or written.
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
import easy.easyhelper.domain.CallBoardItem;

import java.util.ArrayList;

public class ShowCallBoardActivity extends ActionBarActivity {
    private Intent intent;
    private Toolbar toolbar;
    private TextView callBoardName;
    private TextView callBoardContent;
    private TextView callBoardTime;
    private TextView callBoardUserName;
    private CallBoardItem callBoardItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_call_board);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("相约");
        setSupportActionBar(toolbar);

        /*代码设置导航图标*/
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // This marker description exists only so findViewsWithText can find the navigation button
        // and attach the finish listener to it.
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
        // Read before the views are bound. The caller must supply this extra, since every setText
        // below dereferences the item.
        callBoardItem = (CallBoardItem)intent.getExtras().get("callBoardItem");

        callBoardName = (TextView)findViewById(R.id.callBoardItemNameTextView);
        callBoardContent = (TextView)findViewById(R.id.callBoardItemContentTextView);
        callBoardTime = (TextView)findViewById(R.id.callBoardItemTimeTextView);
        callBoardUserName = (TextView)findViewById(R.id.callBoardItemUserTextView);

        callBoardName.setText(callBoardItem.getCallboardname());
        // Four leading spaces indent the first line of the content. A null content would print as
        // "null", because string concatenation converts it.
        callBoardContent.setText("    "+callBoardItem.getCallboardcontent());
        // The creation time comes from the backend object and is shown through toString with no
        // further formatting.
        callBoardTime.setText(callBoardItem.getCreatedAt().toString());
        callBoardUserName.setText(callBoardItem.getUsername());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_call_board, menu);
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
            // The settings item is swallowed without any action; other items fall through to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
