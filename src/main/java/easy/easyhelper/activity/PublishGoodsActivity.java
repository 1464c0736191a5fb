/*
 * Collects one goods post. The toolbar back arrow finishes the screen, and a tap on the picture
 * opens the system content picker. The chosen picture comes back through onActivityResult, where
 * it is copied into a private file and previewed. Publishing is refused until that file exists; it
 * then fills an Item from the form and the intent's category and saves it. On success the same
 * intent, now aimed at GoodsActivity, is started, so the user and category travel back to the
 * list.
 */
package easy.easyhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.SaveListener;

import easy.easyhelper.R;
import easy.easyhelper.domain.Item;
import easy.easyhelper.domain.User;
import easy.easyhelper.listview.image.ImageFetcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Screen for publishing goods of the "categoryId" category that GoodsActivity's intent carries; the
 * picture is chosen with the system picker and copied into the app's files.
 */
public class PublishGoodsActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * onActivityResult matches this request code and ignores results that carry any other code.
     */
    private static final int PICK_IMAGE = 1;

    private Context context;
    private Intent intent;

    private User user;

    private Item goodsItem;
    private File goodsImageFile;

    private ImageView goodsImageView;
    private EditText goodsNameEditText;
    private EditText goodsDescnEditText;
    private EditText goodsContactEditText;

    private Button publishGoodsButton;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_goods);
        //Toolbar初始化
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //设置页面Title
        toolbar.setTitle("易帮");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The description is only a marker: findViewsWithText below finds the navigation button by
        // it, and Flows.back in the tests searches for the same text, so changing it breaks both.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) assumes the search found the button; with no match it throws
        // IndexOutOfBoundsException.
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        context = this;
        //获取当前用户信息
        intent = getIntent();
        // Requires the extras to hold a User under "currentUser"; without any extras, getExtras()
        // returns null and this line throws.
        user = (User) intent.getExtras().get("currentUser");
        // A single Item is reused for every publish attempt on this screen; each press overwrites
        // its fields before saving.
        goodsItem = new Item();

        goodsImageView = (ImageView) findViewById(R.id.goodsImageView);
        goodsNameEditText = (EditText) findViewById(R.id.goodsNameEditText);
        goodsDescnEditText = (EditText) findViewById(R.id.goodsDescnEditText);
        goodsContactEditText = (EditText) findViewById(R.id.goodsContactEditText);
        publishGoodsButton = (Button) findViewById(R.id.publishGoodsButton);

        goodsImageView.setOnClickListener(this);
        publishGoodsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsImageView:
                // 从系统中选择图片
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
                break;

            case R.id.publishGoodsButton:
                // 列表要加载每件物品的图片，没有图片不发布
                if (goodsImageFile == null) {
                    Toast.makeText(context, "请选择物品图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The category is read from the intent at publish time; getString gives null when
                // the key is absent.
                goodsItem.setCategoryid(intent.getExtras().getString("categoryId"));
                goodsItem.setItemname(goodsNameEditText.getText().toString());
                goodsItem.setItemdescn(goodsDescnEditText.getText().toString());
                goodsItem.setItemcontact(goodsContactEditText.getText().toString());
                // BmobFile wraps the local copy, so the file made by copyToFiles must still exist
                // when save runs.
                goodsItem.setItemimage(new BmobFile(goodsImageFile));

                goodsItem.save(this, new SaveListener() {
                    @Override
                    public void onSuccess() {
                        // Reusing the incoming intent keeps currentUser and categoryId for the
                        // list. The form is not finished, so it stays on the back stack.
                        intent.setClass(context, GoodsActivity.class);
                        Toast.makeText(context, "物品发布成功", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    }

                    // As on the other publish screens, a failed save is told in a toast; the form stays.
                    @Override
                    public void onFailure(int i, String s) {
                        Toast.makeText(context, "物品发布失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data leaves any earlier picture file in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // A failed copy sets the field back to null, so a picture chosen earlier is dropped
            // and publishing is refused again.
            goodsImageFile = copyToFiles(data.getData());
            if (goodsImageFile != null) {
                new ImageFetcher(context, 250).loadImage(Uri.fromFile(goodsImageFile).toString(), goodsImageView);
            }
        }
    }

    /** Copies the chosen picture into the app's files; null if it can't be read. */
    private File copyToFiles(Uri uri) {
        // The timestamp gives each pick a new file name; copies from earlier picks are not
        // removed.
        File file = new File(getFilesDir(), "goods_" + System.currentTimeMillis());
        // try-with-resources closes both streams however the block ends, including after a read
        // error.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // Returning null tells onActivityResult that no picture is usable, so nothing is
            // previewed.
            Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
