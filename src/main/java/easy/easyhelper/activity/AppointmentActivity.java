/*
 * Shows appointment records fetched from the Bmob backend as a list and lets the user open one or
 * publish a new one. onCreate sets up the toolbar with a back button and starts an unfiltered
 * query. When that query returns at least one record, each record is wrapped in a map that the
 * inner adapter reads for its row text. The launching intent must carry extras; it is stored and
 * retargeted with setClass for each onward screen, so every extra it holds or gains goes along.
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
import easy.easyhelper.domain.FriendAppointment;
import easy.easyhelper.domain.User;
import easy.easyhelper.listview.PullToZoomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentActivity extends ActionBarActivity {

    private Context context;
    private Toolbar toolbar;
    private PullToZoomListView listView;
    private Intent intent;
    private FriendAppointment friendAppointmentItem;

    /**
     * Captures the instance so the anonymous listeners below, where this means the listener, still
     * have the activity as a Context.
     */
    public AppointmentActivity(){
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle("相约");
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The navigation button has no id to look it up by, so it is tagged with this description
        // and then found by searching the toolbar for views with that content description.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) takes the first match of that search, which depends on the description being set
        // just above; it attaches the close action.
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept for reuse: later setClass calls retarget this same object, so currentUser and any
        // added extras reach the next screen.
        intent = getIntent();
        User user = (User) intent.getExtras().get("currentUser");
        listView = (PullToZoomListView) findViewById(R.id.appointmentListview);
        // No constraints are added, so the query asks for FriendAppointment records in general;
        // results arrive through the listener, not as a return value.
        BmobQuery<FriendAppointment> queryAppointmentItem = new BmobQuery<>();
        queryAppointmentItem.findObjects(this, new FindListener<FriendAppointment>() {
            @Override
            public void onSuccess(List<FriendAppointment> appointmentItems) {
                Log.v("zxh","长度为"+appointmentItems.size());
                // On an empty result nothing is attached: the list gets no adapter and the header
                // keeps its default image.
                if (appointmentItems.size() > 0) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (FriendAppointment appointmentItem : appointmentItems) {
                        Map<String, Object> map = new HashMap<>();
                        // The whole record goes under friendAppointmentItem for the click handler,
                        // next to the two strings the adapter shows; three records give a list of
                        // three such maps.
                        map.put("friendAppointmentItem", appointmentItem);
                        map.put("appointmentitemcontent", appointmentItem.getAppointmentcontent());
                        map.put("appointmentaddress", appointmentItem.getAppointmentaddress());
                        list.add(map);
                    }
                    AppointmentListViewAdapter adapter = new AppointmentListViewAdapter(context, list);
                    listView.setAdapter(adapter);
                    // The header picture is set only after data arrives, together with the
                    // adapter.
                    listView.getHeaderView().setImageResource(R.drawable.appointment);
                    listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.v("zxh","错误");
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        // Registered at once, independent of the query, so it is in place whenever rows appear.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition hands back the row map from the adapter's list; the null check
                // skips any position with no map behind it.
                @SuppressWarnings("unchecked")
                Map<String, Object> friendAppointmentItemMap = (Map<String, Object>)adapterView.getItemAtPosition(i);
                // 取出map中的相约
                if (friendAppointmentItemMap != null){
                    friendAppointmentItem = (FriendAppointment) friendAppointmentItemMap.get("friendAppointmentItem");
                    // The extra is put on the stored intent itself, so a later menu launch also
                    // carries the last clicked record.
                    intent.putExtra("friendAppointmentItem", friendAppointmentItem);
                    intent.setClass(context, ShowAppointmentActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_appointment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only item_appointment is handled; super is called for every id, handled or not.
        switch (id) {
            case R.id.item_appointment:
                // The publish screen receives the same intent, with currentUser and any record
                // extra left by an earlier click.
                intent.setClass(this, PublishAppointmentActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds the row maps built in onSuccess; only the content and address keys are shown, while
     * getItem returns the whole map to the click handler.
     */
    private class AppointmentListViewAdapter extends BaseAdapter{
        private LayoutInflater mInflater;
        List<Map<String, Object>> list;

        public AppointmentListViewAdapter(Context mContext, List<Map<String, Object>> list) {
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
            // Every row reports id 0; clicks are resolved by position, never by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TextView textView1;
            final TextView textView2;

            // A recycled row is reused as is; both texts are set on every call, so values from an
            // earlier position are overwritten.
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.listview_appointment, parent, false);
            }

            textView1 = (TextView) convertView.findViewById(R.id.appointmentItemName);
            textView2 = (TextView) convertView.findViewById(R.id.appointmentItemAddress);


            // A record with no content or address shows empty text there.
            textView1.setText((String) list.get(position).get("appointmentitemcontent"));
            textView2.setText((String) list.get(position).get("appointmentaddress"));
            Log.v("zxh","位置"+position);
            return convertView;
        }
    }

}
