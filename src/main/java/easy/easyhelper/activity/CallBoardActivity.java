/*
 * Lists notices (CallBoardItem records) fetched from the Bmob backend, each row showing the notice
 * name and the publisher's username, and opens a detail or publish screen from the list. onCreate
 * wires a back button on the toolbar, runs an unfiltered query and, on a non-empty result, wraps
 * each record in a map that the inner adapter binds. The launching intent must carry extras; it is
 * stored and retargeted with setClass for each onward screen, so its extras, including any notice
 * added by a click, go along.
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
import easy.easyhelper.domain.CallBoardItem;
import easy.easyhelper.domain.User;
import easy.easyhelper.listview.PullToZoomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallBoardActivity extends ActionBarActivity {

    private Context context;
    private Toolbar toolbar;
    private Intent intent;
    private CallBoardItem callBoardItem;
    private PullToZoomListView listView;

    /**
     * Captures the instance so anonymous listeners, where this means the listener, can still pass
     * the activity as a Context.
     */
    public CallBoardActivity(){
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_board);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle("通知");
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The navigation button is found by this content description rather than by id, so the tag
        // must be set before the search below.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The first match of the search is taken to be the navigation button and is given the
        // close action.
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reused later: setClass retargets this same object, so currentUser travels to the detail
        // and publish screens.
        intent = getIntent();
        // Only a placeholder until the first click; the loop in onSuccess declares its own
        // callBoardItem, which shadows this field and leaves it untouched.
        callBoardItem = new CallBoardItem();
        User user = (User) intent.getExtras().get("currentUser");

        listView = (PullToZoomListView) findViewById(R.id.callBoardListview);

        // With no constraints the query asks for CallBoardItem records in general; the outcome
        // comes back through the listener.
        BmobQuery<CallBoardItem> queryCallBoardItem = new BmobQuery<>();
        queryCallBoardItem.findObjects(this, new FindListener<CallBoardItem>() {
            @Override
            public void onSuccess(List<CallBoardItem> callBoardItems) {
                Log.v("zxh","长度为"+callBoardItems.size());
                // An empty result leaves the list without an adapter and the header without the
                // notice image.
                if (callBoardItems.size() > 0) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (CallBoardItem callBoardItem : callBoardItems) {
                        Map<String, Object> map = new HashMap<>();
                        // The record itself is stored for the click handler; the other two keys
                        // feed the row's text views.
                        map.put("callBoardItem", callBoardItem);
                        map.put("callBoardName", callBoardItem.getCallboardname());
                        // Despite the key name, this value is the record's username, which the
                        // adapter puts in the second text view.
                        map.put("callBoardAddress", callBoardItem.getUsername());
                        list.add(map);
                   }
                    CallBoardListViewAdapter adapter = new CallBoardListViewAdapter(context, list);
                    listView.setAdapter(adapter);
                    // The header picture is set together with the adapter, so it appears only once
                    // data exists.
                    listView.getHeaderView().setImageResource(R.drawable.notice);
                    listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
            @Override
            public void onError(int i, String s) {
                Log.v("zxh","错误");
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The null check skips any position where getItemAtPosition returns no map.
                @SuppressWarnings("unchecked")
                Map<String, Object> callBoardItemMap = (Map<String, Object>)adapterView.getItemAtPosition(i);
                // 取出map中的通知
                if (callBoardItemMap != null){
                    callBoardItem = (CallBoardItem) callBoardItemMap.get("callBoardItem");
                    // Written onto the stored intent, so later launches from the menu also carry
                    // the last clicked notice.
                    intent.putExtra("callBoardItem", callBoardItem);

                    intent.setClass(context, ShowCallBoardActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_call_board, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only item_call_board starts a screen; super is still called afterwards for every id.
        switch (id) {
            case R.id.item_call_board:
                intent.setClass(this, PublishCallBoardActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the maps built in onSuccess; getItem returns a whole map so the click handler can pull
     * the record out of it.
     */
    private class CallBoardListViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        List<Map<String, Object>> list;

        public CallBoardListViewAdapter(Context mContext, List<Map<String, Object>> list) {
            mInflater = LayoutInflater.from(mContext);
            this.list = list;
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
            // All rows report id 0, so only the position identifies a row.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TextView callBoardName;
            final TextView callBoardAddress;
            // 检查Adapter是否有缓存的Views
            if(convertView == null){
                // 获取布局文件
                convertView = mInflater.inflate(R.layout.listview_callboard, parent, false);
            }
            // 通过listView每个item的findViewById方法来得到每个Item内相应控件的对象引用
            callBoardName = (TextView) convertView.findViewById(R.id.callBoardItemName);
            callBoardAddress = (TextView) convertView.findViewById(R.id.callBoardItemAddress);

            // 从list中得到数据
            callBoardName.setText((String) list.get(position).get("callBoardName"));
            // A notice with no name or username shows empty text there.
            callBoardAddress.setText((String) list.get(position).get("callBoardAddress"));

            // Views are looked up again on every call, including for recycled rows, and both texts
            // are reset each time.
            Log.v("zxh","位置"+position);
            return convertView;
        }
    }
}
