/*
 * Shows a form for posting a request for help and saves it to the Bmob backend under the signed-in
 * user. onCreate sets up the toolbar back button, reads the User from the launching intent and
 * routes publish clicks to onClick. onClick fills one SeekHelpItem from four text fields plus the
 * user's stored address and saves it. On success, the launching intent, extras intact, is
 * retargeted to SeekHelpActivity and started; on failure a toast is shown.
 */
package easy.easyhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import easy.easyhelper.R;
import easy.easyhelper.domain.SeekHelpItem;
import easy.easyhelper.domain.User;

import java.util.ArrayList;

public class PublishSeekHelpActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate so the anonymous save listener can show toasts and start
     * activities with it.
     */
    private Context context;
    /**
     * Holds the launching intent; onSuccess reuses it, extras included, to open the help list.
     */
    private Intent intent;
    private Toast toast;

    private User user;

    /**
     * Created once in onCreate and refilled on every click, so a second click overwrites and saves
     * this same object again.
     */
    private SeekHelpItem seekHelpItem;

    private EditText seekHelpItemNameEditText;
    private EditText seekHelpItemTimeEditText;
    private EditText seekHelpItemContactEditText;
    private EditText seekHelpItemDescnEditText;

    private Button publishSeekHelpItemButton;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_seek_help);
        //Toolbar初始化
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //设置页面Title
        toolbar.setTitle("求助");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        toolbar.setNavigationContentDescription("zxhback");    //给返回按钮设置描述内容的zxhback属性
        //遍历toolbar对象，通过text值查到返回按钮的view
        ArrayList<View> outViews = new ArrayList<View>();
        // This matches on content description, so it finds the navigation button by the
        // "zxhback" text set above; it must run after setNavigationIcon, since the button has to
        // exist first.
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        //给返回按钮加上监听器
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        context = this;
        //获取当前用户信息
        intent = getIntent();
        // The caller must put the User under the "currentUser" key; the cast throws if another
        // type is stored there, and onClick reads both its username and its address on every
        // publish.
        user = (User)intent.getExtras().get("currentUser");
        //实例化一个BmobObject
        seekHelpItem = new SeekHelpItem();
        toast = new Toast(this);

        seekHelpItemNameEditText = (EditText) findViewById(R.id.seekHelpItemNameEditText);
        seekHelpItemTimeEditText = (EditText) findViewById(R.id.seekHelpItemTimeEditText);
        seekHelpItemContactEditText = (EditText) findViewById(R.id.seekHelpItemContactEditText);
        seekHelpItemDescnEditText = (EditText) findViewById(R.id.seekHelpItemDescnEditText);
        publishSeekHelpItemButton = (Button) findViewById(R.id.publishSeekHelpItemButton);

        publishSeekHelpItemButton.setOnClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish_seek_help, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        item.getItemId();

        // No item is handled here, so every selection falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.publishSeekHelpItemButton:
                // Form text is read at click time, so empty boxes go out as empty strings.
                seekHelpItem.setUsername(user.getUsername());
                seekHelpItem.setSeekhelpitemname(seekHelpItemNameEditText.getText().toString());
                seekHelpItem.setSeekhelpitemtime(seekHelpItemTimeEditText.getText().toString());
                seekHelpItem.setSeekhelpitemcontact(seekHelpItemContactEditText.getText().toString());
                seekHelpItem.setSeekhelpitemdescn(seekHelpItemDescnEditText.getText().toString());
                // The address is not on the form; it comes from the User passed in, so the request
                // carries whatever address that profile holds.
                seekHelpItem.setSeekhelpaddress(user.getAddress());

                //存储到网络的后台处理
                seekHelpItem.save(this, new SaveListener() {
                    @Override
                    public void onSuccess() {
                        //将intent中的类设定
                        intent.setClass(context,SeekHelpActivity.class);
                        Toast.makeText(context,"求助信息发布成功",Toast.LENGTH_SHORT).show();
                        // The retargeted intent still has the currentUser extra, so the list
                        // screen receives the same user.
                        startActivity(intent);

                    }

                    // A failed save is told in a toast; the form stays as entered.
                    @Override
                    public void onFailure(int i, String s) {
                        Toast.makeText(context, "求助信息发布失败", Toast.LENGTH_SHORT).show();
                    }
                });

                break;

            default:break;

        }
    }
}
