/*
 * Lists the goods (Item records) of one category from the Bmob backend, each row with a picture,
 * name and description, and opens a detail or publish screen from the list. onCreate reads the
 * category id from the launching intent, filters the query on the categoryid column and, on a
 * non-empty result, builds row maps that the inner adapter binds. Pictures are requested through
 * one shared ImageWorker, and the scroll listener toggles its pause flag on flings. The stored
 * intent is retargeted with setClass for each onward screen, so its extras, including any item
 * added by a click, go along.
 */
package easy.easyhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.FindListener;

import easy.easyhelper.R;
import easy.easyhelper.domain.Item;
import easy.easyhelper.domain.User;
import easy.easyhelper.listview.PullToZoomListView;
import easy.easyhelper.listview.image.ImageFetcher;
import easy.easyhelper.listview.image.ImageWorker;
import easy.easyhelper.listview.image.RecyclingImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsActivity extends ActionBarActivity {

    /**
     * Set in the constructor so anonymous listeners, where this means the listener, can still pass
     * the activity as a Context.
     */
    private Context context;
    private Toolbar toolbar;
    private PullToZoomListView listView;

    private Intent intent;
    private Item goodsItem;

    /**
     * Shared by every row's getView and by the scroll listener, which pauses and resumes it.
     */
    private ImageWorker mImageWorker;

    public GoodsActivity() {
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle("易帮");
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The navigation button is located by this content description instead of an id, so the
        // tag must be in place before the search.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The first view the search finds gets the close action.
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built before the query starts, so it exists by the time the adapter calls loadImage.
        mImageWorker = new ImageFetcher(this, 50);

        intent = getIntent();
        User user = (User) intent.getExtras().get("currentUser");
        // The intent must carry extras; this string is the only filter on the query below, and
        // getString gives null when the key is absent.
        String categoryId = intent.getExtras().getString("categoryId");
        // 获取该类别的商品列表
        listView = (PullToZoomListView) findViewById(R.id.goodsListview);

        BmobQuery<Item> query = new BmobQuery<>();
        query.addWhereEqualTo("categoryid", categoryId);
        // Only Item records whose categoryid equals categoryId are requested; results arrive
        // through the listener.
        query.findObjects(this, new FindListener<Item>() {
            @Override
            public void onSuccess(List<Item> items) {
                Log.v("zxh", "长度为" + items.size());
                // An empty result leaves the list without an adapter and the header without the
                // goods image.
                if (items.size() > 0) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Item item : items) {
                        Map<String, Object> map = new HashMap<>();
                        // An item with no image file gets a null URL, and its row no picture.
                        BmobFile icon = item.getItemimage();
                        Log.v("zxh", String.valueOf(item.getItemdescn()));
                        // The guard keeps getFileUrl from being called on a missing file; the map
                        // stores the URL string because loadImage takes a string.
                        String url = icon == null ? null : icon.getFileUrl();
                        // The whole record is kept for the click handler, beside the three values
                        // the adapter displays.
                        map.put("goodsItem", item);
                        map.put("itemimage", url);
                        map.put("itemname", item.getItemname());
                        map.put("itemdescn", item.getItemdescn());
                        list.add(map);
                    }
                    ImageAdapter adapter = new ImageAdapter(context, list);
                    listView.setAdapter(adapter);
                    // The header picture is set together with the adapter, only once data has
                    // arrived.
                    listView.getHeaderView().setImageResource(R.drawable.goods);
                    listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.v("zxh", "错误");
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions for which getItemAtPosition returns no map are ignored.
                @SuppressWarnings("unchecked")
                Map<String, Object> goodsItemMap = (Map<String, Object>) adapterView.getItemAtPosition(i);
                // 取出map中的商品
                if (goodsItemMap != null) {
                    goodsItem = (Item) goodsItemMap.get("goodsItem");
                    // Put on the stored intent itself, so a later publish launch from the menu
                    // also carries the last clicked item.
                    intent.putExtra("goodsItem", goodsItem);
                    intent.setClass(context, ShowGoodsActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Lets image loading yield while the list is flung.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Pause fetcher to ensure smoother scrolling when flinging
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    // Pausing happens only on HONEYCOMB or later; on older versions a fling leaves
                    // the worker running.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        mImageWorker.setPauseWork(true);
                    }
                } else {
                    // Every other state, idle or touch scrolling, resumes the worker, so the idle
                    // state that follows a fling always unpauses it.
                    mImageWorker.setPauseWork(false);
                }
            }
            // Left empty: only scroll state changes matter here.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_goods, menu);
        return true;
    }

    // 菜单UI响应
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();
        // Only item_publish_goods starts a screen; super is called for every id afterwards.
        switch (id) {
            case R.id.item_publish_goods:
                intent.setClass(this, PublishGoodsActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // listView的Adapter
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        List<Map<String, Object>> list;

        /**
         * Builds the inflater once and keeps the caller's list itself; getItem hands its maps to
         * the click handler.
         */
        public ImageAdapter(Context mContext, List<Map<String, Object>> list) {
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
            // Every row reports id 0; clicks are resolved by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RecyclingImageView image;
            final TextView nameView;
            final TextView descnView;
            // 检查Adapter是否有缓存的Views
            if (convertView == null) {
                // 获取布局文件
                convertView = mInflater.inflate(R.layout.listview_row_layout, parent, false);
            }
            // 通过listView每个item的findViewById方法来得到每个Item内相应控件的对象引用
            image = (RecyclingImageView) convertView.findViewById(R.id.listItemImage);
            nameView = (TextView) convertView.findViewById(R.id.listItemName);
            descnView = (TextView) convertView.findViewById(R.id.listItemDescn);
            // 从list中得到数据
            Log.v("zxh", String.valueOf(list.get(position).get("itemimage")));
            // Called on every bind, including recycled rows, so each binding requests the picture
            // for the URL of the current position.
            mImageWorker.loadImage((String) list.get(position).get("itemimage"), image);
            // A null name or description shows as empty text.
            nameView.setText((String) list.get(position).get("itemname"));
            descnView.setText((String) list.get(position).get("itemdescn"));
            Log.v("zxh", "位置" + position);
            return convertView;
        }
    }
}
