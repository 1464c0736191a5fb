/*
 * Lists every help request fetched from the Bmob backend in a pull-to-zoom list, and opens a
 * detail screen for a tapped row. onCreate starts an asynchronous query. Its success callback
 * turns each SeekHelpItem into a map holding the object plus its name and address, wraps the maps
 * in the inner adapter and sets the header picture. The row click listener reads the object back
 * out of its map, puts it on the intent this activity was started with, and starts
 * ShowSeekHelpActivity. The options menu reuses that same intent object to open the publish
 * screen, so any extras added to it earlier travel along.
 */
package easy.easyhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import easy.easyhelper.R;
import easy.easyhelper.domain.SeekHelpItem;
import easy.easyhelper.domain.User;
import easy.easyhelper.listview.PullToZoomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeekHelpActivity extends ActionBarActivity {
    /**
     * Kept as a field so the anonymous query, click and adapter code can reach the activity
     * without writing SeekHelpActivity.this.
     */
    private Context context = this;
    private Toolbar toolbar;
    private PullToZoomListView listView;
    /**
     * Holds the row most recently clicked; only the item click listener writes it.
     */
    private SeekHelpItem seekHelpItem;
    /**
     * The launching intent, kept and retargeted with setClass for each navigation, so its extras
     * (including currentUser) are passed on to the next screen.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_help);

        intent = getIntent();
        // The activity must be started with an extras bundle, because getExtras() is dereferenced
        // directly.
        User user = (User) intent.getExtras().get("currentUser");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("易帮");
        setSupportActionBar(toolbar);

        /*代码设置导航图标*/
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The content description serves only as a search marker. It lets findViewsWithText locate
        // the navigation button view so a click listener can be attached to it.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Expects the marker to match at least one view. The first match is taken as the
        // navigation button, and tapping it closes this screen.
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (PullToZoomListView) findViewById(R.id.seekHelpListview);
        // The query has no filters, so the success callback receives every SeekHelpItem row that
        // the query returns.
        BmobQuery<SeekHelpItem> querySeekHelpItem = new BmobQuery<SeekHelpItem>();

        /*查询求助数据*/
        querySeekHelpItem.findObjects(this, new FindListener<SeekHelpItem>() {
            // Runs when the query completes. With zero results nothing is set, so the list keeps
            // no adapter and the header keeps its default image.
            @Override
            public void onSuccess(List<SeekHelpItem> object) {
                Log.v("zxh","长度为" + object.size());
                if(object.size()>0){
                    // Each map holds the whole object under seekHelpItem for the click handler,
                    // and two display strings under the keys getView reads. For example, three
                    // results give a three-entry list and three rows.
                    List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
                    for(SeekHelpItem seekHelpItem: object){
                        Map<String,Object> map = new HashMap<String, Object>();
                        map.put("seekHelpItem", seekHelpItem);
                        map.put("seekhelpitemname",seekHelpItem.getSeekhelpitemname());
                        map.put("useraddress",seekHelpItem.getSeekhelpaddress());
                        list.add(map);
                    }
                    // A fresh adapter is built for each successful query rather than updating an
                    // existing one.
                    SeekHelpListViewAdapter adapter = new SeekHelpListViewAdapter(context,list);
                    listView.setAdapter(adapter);

                    /*设置下拉放大图片*/
                    listView.getHeaderView().setImageResource(R.drawable.askforhelp);
                    // The header image is set only here, after data arrives. CENTER_CROP fills the
                    // header and crops any overflow as the header zooms.
                    listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failures are logged and told in a toast; the list is left without an adapter.
                Log.v("zxh","错误");
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        // Registered immediately, before the query finishes; until an adapter is set there are no
        // rows to click.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*获取点击对应的Map*/
                Map<String,Object> seekHelpItemMap = (Map<String, Object>) parent.getItemAtPosition(position);
                // getItemAtPosition yields the adapter's map for the row. The null check skips any
                // position for which the list returns no item.
                if(seekHelpItemMap!=null){
                    seekHelpItem = (SeekHelpItem)seekHelpItemMap.get("seekHelpItem");
                    // The item is added to the reused launching intent, so ShowSeekHelpActivity
                    // also receives currentUser.
                    intent.putExtra("seekHelpItem",seekHelpItem);
                    intent.setClass(context, ShowSeekHelpActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_seek_help, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Only item_seek_help is acted on. It reuses the same intent, so PublishSeekHelpActivity
        // gets currentUser, plus any seekHelpItem left over from an earlier row click.
        switch (id){
            case R.id.item_seek_help:
                intent.setClass(this, PublishSeekHelpActivity.class);
                startActivity(intent);
                break;
            default:
        }

        // Whether or not the item was handled, the superclass result becomes the return value.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over the list of maps built in onSuccess. Positions index that list directly, and
     * getItem hands the whole map to the click listener.
     */
    private class SeekHelpListViewAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        List<Map<String,Object>> list;

        public SeekHelpListViewAdapter(Context mContext,List<Map<String,Object>> list) {
            mInflater = LayoutInflater.from(mContext);
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener works from the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                // Inflates with attachToRoot false, because the ListView attaches the row itself.
                convertView = mInflater.inflate(R.layout.listview_seek_help, parent, false);
            }


            // Both views are looked up on every call, whether the row is new or reused, so a
            // recycled row always has both texts overwritten for its new position.
            TextView textView1 = (TextView)convertView.findViewById(R.id.seekHelpItemName);
            TextView textView2 = (TextView)convertView.findViewById(R.id.seekHelpItemAddress);
            // A name or address that came back null from the server shows as empty text.
            textView1.setText((String) list.get(position).get("seekhelpitemname"));
            textView2.setText((String) list.get(position).get("useraddress"));
            Log.v("zxh", "位置" + position);
            return convertView;
        }

    }
}
