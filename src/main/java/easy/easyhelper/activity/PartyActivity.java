/*
 * Lists the party posts of one category in a pull-to-zoom list and opens a post's details when it
 * is tapped. onCreate sets up a toolbar back button and reads the category id and current user
 * from the launching intent. It then queries Bmob for PartyItem records whose partycategory
 * matches. The success callback wraps each record in a map and hands the maps to the inner
 * PartyListViewAdapter. Item taps and the publish menu item both reuse the launching intent, so
 * its extras travel on to the next screen.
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
import easy.easyhelper.domain.PartyItem;
import easy.easyhelper.domain.User;
import easy.easyhelper.listview.PullToZoomListView;
import easy.easyhelper.listview.image.ImageWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyActivity extends ActionBarActivity {

    // 上下文和系统intent
    private Context context = this;
    /**
     * Holds the launching intent; later code re-targets it with setClass instead of creating a new
     * one. Its extras (partycategory, currentUser and any partyItem added by a tap) therefore
     * persist across navigations.
     */
    private Intent intent;

    // 创建相聚对象
    private PartyItem partyItem;
    // 创建图片加载类
    private ImageWorker mImageWorker;

    // 工具栏
    private Toolbar toolbar;
    // listview
    private PullToZoomListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party);

        /**
         *  获取工具栏设置为标题栏
         */
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("相聚");
        setSupportActionBar(toolbar);
        // 设置工具栏的图片和监听事件
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // This description is only a marker: findViewsWithText below uses the same string to
        // locate the navigation button view.
        toolbar.setNavigationContentDescription("zxhback");

        // 匹配工具栏图标控件,并绑定监听事件
        ArrayList<View> outViews = new ArrayList<>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) depends on setNavigationIcon having already created the navigation button that
        // carries the description, which is why the icon is set first. With no match the list is
        // empty and get(0) throws.
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击工具栏返回图标时，销毁该活动，即回到上一个活动中
                PartyActivity.this.finish();
            }
        });
        /**
         *  获取上一个activity传过来的数据
         */
        // 实例化PartyItem对象
        partyItem = new PartyItem();
        // 获取intent对象，此intent用于该活动的跳转
        intent = getIntent();
        // 通过intent获取相聚分类
        String categoryId = intent.getExtras().getString("partycategory");
        // 从intent中获取当前用户
        User user = (User) intent.getExtras().get("currentUser");

        // The click listener below is attached right away, before the query has returned any rows.
        listView = (PullToZoomListView) findViewById(R.id.partyListview);
        // Matches PartyItem rows whose partycategory column equals the category id taken from the
        // launching intent's extras.
        BmobQuery<PartyItem> queryPartyItem = new BmobQuery<>();
        // 设置查询条件
        queryPartyItem.addWhereEqualTo("partycategory", categoryId);
        // 执行查询方法
        queryPartyItem.findObjects(this, new FindListener<PartyItem>() {
            @Override
            public void onSuccess(List<PartyItem> list) {
                Log.v("zxh", "长度为" + list.size());
                // An empty result installs no adapter and no header image, so the list stays
                // blank.
                if (list.size() > 0) {
                    // Each row map stores the whole PartyItem under partyItem for the click
                    // handler, plus the content and address strings that getView displays.
                    List<Map<String, Object>> listMaps = new ArrayList<Map<String, Object>>();
                    for (PartyItem pi : list) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("partyItem", pi);
                        map.put("partyContent", pi.getPartycontent());
                        map.put("partyAddress", pi.getPartyaddress());
                        listMaps.add(map);
                    }
                    // 设置适配器
                    PartyListViewAdapter adapter = new PartyListViewAdapter(context, listMaps);
                    // The header image is set after the adapter, so it appears only once at least
                    // one post has loaded.
                    listView.setAdapter(adapter);
                    // 设置图片
                    listView.getHeaderView().setImageResource(R.drawable.party);
                    // 让图片的大小在ImageView里面自适应
                    listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.v("zxh", "错误");
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        // 监听listview 的点击，实现跳转详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // getItemAtPosition returns the adapter's map for the tapped row; the null check skips
            // positions that have no map behind them.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 获取用户点击得到的条目对象
                Map<String, Object> partyItemMap = (Map<String, Object>)adapterView.getItemAtPosition(i);
                if (partyItemMap != null) {
                    // The tapped post is kept in the field and also put on the intent under
                    // partyItem, where ShowPartyActivity can read it.
                    PartyActivity.this.partyItem = (PartyItem)partyItemMap.get("partyItem");
                    // 将点击得到的活动帖子实体放到intent中在跳转
                    intent.putExtra("partyItem", partyItem);
                    // 设置intent要跳转到的Activity，以便对其进行跳转
                    intent.setClass(context, ShowPartyActivity.class);
                    // 传递intent，调用startActivity（）方法时把intent作为参数传进去即可
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_party, menu);
        return true;
    }

    /**
     * The publish item re-targets the launching intent, so PublishPartyActivity receives its
     * currentUser and partycategory extras. Every item then falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.item_party:
                // 通过Intent跳转到显示PublishPartyActivity
                intent.setClass(PartyActivity.this, PublishPartyActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     *  相聚ListView适配器
     */
    private class PartyListViewAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Keeps a reference to the caller's list, not a copy; getCount and getView read it
         * directly.
         */
        List<Map<String, Object>> list;

        public PartyListViewAdapter(Context mContext, List<Map<String, Object>> list) {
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
            // Every row reports id 0; the click handler relies on getItemAtPosition, not on ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 为每个条目加载视图
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_party, parent, false);
            }

            // 获取布局文件中相关组件
            TextView partyName = (TextView)convertView.findViewById(R.id.partyItemName);
            TextView partyAddress = (TextView)convertView.findViewById(R.id.partyItemAddress);

            // A post with no content or address shows empty text there.
            partyName.setText((String) list.get(position).get("partyContent"));
            partyAddress.setText((String) list.get(position).get("partyAddress"));

            Log.v("zxh", "位置" + position);

            // 返回条目视图
            return convertView;
        }
    }

}
