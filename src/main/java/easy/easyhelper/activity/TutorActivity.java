/*
 * Shows the tutoring posts of one category, fetched from the Bmob backend, in a zoomable list, and
 * leads on to a detail screen or a publish screen. onCreate reads the category from the launching
 * intent and starts an asynchronous query. Only when the callback returns rows does it build one
 * map per post and install TutorListViewAdapter. The activity's intent is shared state: item
 * clicks and the menu both reuse it, so whatever extras it carries travel on to the next screen.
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
import easy.easyhelper.domain.TutorItem;
import easy.easyhelper.domain.User;
import easy.easyhelper.listview.PullToZoomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//家教
public class TutorActivity extends ActionBarActivity {

    /**
     * Held as a field so the anonymous callbacks below can reach the activity.
     */
    private Context context = this;
    private Toolbar toolbar;
    /**
     * Set in onCreate and reused as the launch intent for both ShowTutorActivity and
     * PublishTutorActivity.
     */
    private Intent intent;
    private PullToZoomListView listView;
    /**
     * Holds the last clicked post, set in onItemClick just before it is written into the intent.
     */
    private TutorItem tutorItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("家教");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The navigation button gets a made-up content description so findViewsWithText can find
        // it. get(0) assumes the toolbar has already created that button; an empty list would
        // throw IndexOutOfBoundsException.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, "zxhback", TextView.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tutorItem = new TutorItem();
        intent = getIntent();
        // getExtras() is null for an intent with no extras, so this screen must be started with
        // the tutorcategory extra set.
        String categoryId = intent.getExtras().getString("tutorcategory");
        User currentUser = (User) intent.getExtras().get("currentUser");
        listView = (PullToZoomListView) findViewById(R.id.tutorListview);

        // Matches rows whose tutorcategory column equals the category id. Results arrive later on
        // the listener, after onCreate has returned.
        BmobQuery<TutorItem> queryTutorItem = new BmobQuery<>();
        queryTutorItem.addWhereEqualTo("tutorcategory", categoryId);
        queryTutorItem.findObjects(this, new FindListener<TutorItem>() {
            @Override
            public void onSuccess(List<TutorItem> list) {
                Log.v("zxh", "长度为" + list.size());
                // With no matching posts no adapter is set and the header image is not changed, so
                // the screen stays empty with no message.
                if (list.size() > 0) {
                    List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();

                    for (TutorItem tutorItem : list) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        // The whole TutorItem is stored under "tutorItem" so a click can hand it
                        // to the detail screen; the two strings feed the row text.
                        map.put("tutorItem", tutorItem);
                        map.put("tutorSubject", tutorItem.getTutorsubject());
                        map.put("tutorAddress", tutorItem.getTutoraddress());
                        listMap.add(map);
                    }

                    TutorListViewAdapter adapter = new TutorListViewAdapter(context, listMap);
                    listView.setAdapter(adapter);

                    // The header image is set only once data has arrived.
                    listView.getHeaderView().setImageResource(R.drawable.tutor);
                    listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);

                }
            }

            @Override
            public void onError(int i, String s) {
                // Any failed query ends here with a short toast, and the list is left as it was.
                Log.v("zxh", "错误");
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        //监听：跳转详细界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItem returns the row map, so the cast holds for data rows; the
                // null check skips positions that yield no map.
                Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position);
                if (map != null) {
                    tutorItem = (TutorItem) map.get("tutorItem");
                    // This is the intent that launched the screen, so tutorcategory and
                    // currentUser stay in it next to tutorItem.
                    intent.putExtra("tutorItem", tutorItem);
                    intent.setClass(context, ShowTutorActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Adapter over the maps built in onSuccess; each row shows the tutorSubject and tutorAddress
     * entries.
     */
    private class TutorListViewAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        List<Map<String, Object>> list;

        public TutorListViewAdapter(Context context, List<Map<String, Object>> list) {
            this.mInflater = LayoutInflater.from(context);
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
            // Every row reports id 0, so the click handler works from position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows arrive as convertView, so a new layout is inflated only when none is
            // passed in.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_tutor, parent, false);
            }

            TextView subjectItemName = (TextView) convertView.findViewById(R.id.subjectItemName);
            TextView subjectItemAddress = (TextView) convertView.findViewById(R.id.subjectItemAddress);

            // An item saved without a subject or address shows empty text there.
            subjectItemName.setText((String) list.get(position).get("tutorSubject"));
            subjectItemAddress.setText((String) list.get(position).get("tutorAddress"));
            Log.v("zxh", "位置" + position);

            return convertView;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tutor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        switch (id) {
            case R.id.item_tutor:
                // The shared intent is reused, so the publish screen gets tutorcategory and
                // currentUser, plus tutorItem if a row was clicked earlier.
                intent.setClass(this, PublishTutorActivity.class);
                startActivity(intent);

                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
