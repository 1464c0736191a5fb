/*
 * Shows one goods item that the caller passes under the goodsItem extra. The name, description and
 * contact go into text views. The item's image file URL is handed to an ImageFetcher, which loads
 * the picture into the image view. The toolbar's back button finishes the activity.
 */
package easy.easyhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobFile;

import easy.easyhelper.R;
import easy.easyhelper.domain.Item;
import easy.easyhelper.listview.image.ImageFetcher;
import easy.easyhelper.listview.image.ImageWorker;
import easy.easyhelper.listview.image.RecyclingImageView;

import java.util.ArrayList;

public class ShowGoodsActivity extends ActionBarActivity {
    private Intent intent;
    private Toolbar toolbar;
    private ImageView goodsItemImageView;
    private TextView goodsItemNameTextView;//物品名称
    private TextView goodsItemDescnTextView;//物品描述
    private TextView goodsItemContactTextView;//物品联系方式
    private Item goodsItem;

    /**
     * Created in onCreate and used once, to load this item's image.
     */
    private ImageWorker mImageWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_goods);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("物品");
        setSupportActionBar(toolbar);

        /*代码设置导航图标*/
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // Marker text that lets findViewsWithText locate the navigation button so the finish
        // listener can be attached.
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
        // The layout must declare this view as a RecyclingImageView, because the cast targets that
        // type; it is then held through the plain ImageView field.
        goodsItemImageView = (RecyclingImageView)findViewById(R.id.goodsItemImage);
        goodsItemNameTextView = (TextView)findViewById(R.id.goodsItemNameTextView);
        goodsItemDescnTextView = (TextView)findViewById(R.id.goodsItemDescnTextView);
        goodsItemContactTextView = (TextView)findViewById(R.id.goodsItemContactTextView);
        // The item is required, since the getters below dereference it without a check.
        goodsItem = (Item)intent.getExtras().get("goodsItem");

        goodsItemNameTextView.setText(goodsItem.getItemname());
        goodsItemDescnTextView.setText(goodsItem.getItemdescn());
        goodsItemContactTextView.setText(goodsItem.getItemcontact());

        // Built for each screen, with this activity supplied as its context.
        mImageWorker = new ImageFetcher(this, 250);
        BmobFile icon = goodsItem.getItemimage();
        // An item with no image file attached gives a null URL, which loads no picture.
        String url = icon == null ? null : icon.getFileUrl();
        // Loading is delegated to the image worker, which places the result into
        // goodsItemImageView.
        mImageWorker.loadImage(url,goodsItemImageView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show_goods, menu);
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
            // The settings item is consumed with no effect; any other item goes to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
