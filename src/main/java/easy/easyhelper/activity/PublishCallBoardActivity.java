/*
 * Shows a form for posting a notice with a title and a body, and saves it to the Bmob backend for
 * the signed-in user passed in by the caller. onCreate sets up a toolbar back button that closes
 * the screen, reads the User from the launching intent and routes publish button clicks to
 * onClick. onClick copies the username and both text fields into one CallBoardItem and saves it.
 * On success, the launching intent, still carrying its extras, is retargeted to CallBoardActivity
 * and started; on failure only a toast appears.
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
import easy.easyhelper.domain.CallBoardItem;
import easy.easyhelper.domain.User;

import java.util.ArrayList;

public class PublishCallBoardActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate so the anonymous save listener can show toasts and start
     * activities with it.
     */
    private Context context;
    /**
     * Holds the launching intent; onSuccess reuses it, extras included, to open the notice list.
     */
    private Intent intent;
    private Toast toast;

    private User user;

    /**
     * Created once in onCreate and refilled on every click, so a second click overwrites and saves
     * this same object again.
     */
    private CallBoardItem callBoardItem;

    private EditText callBoardNameEditText;
    private EditText callBoardContentEditText;

    private String callBoardNameString;
    private String callBoardContentString;

    private Button publishCallBoardItemButton;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_call_board);
        //Toolbar初始化
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //设置页面Title
        toolbar.setTitle("通知");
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
        // type is stored there, and onClick reads its username on every publish.
        user = (User)intent.getExtras().get("currentUser");
        //实例化一个BmobObject
        callBoardItem = new CallBoardItem();
        toast = new Toast(this);

        callBoardNameEditText = (EditText) findViewById(R.id.callBoardNameEditText);
        callBoardContentEditText = (EditText) findViewById(R.id.callBoardContentEditText);
        publishCallBoardItemButton = (Button) findViewById(R.id.publishCallBoardButton);

        publishCallBoardItemButton.setOnClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish_call_board, menu);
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

            case R.id.publishCallBoardButton:
                // Values are read from the form at click time, not as the user types, so the saved
                // text is whatever the boxes hold now; empty boxes are saved as empty strings.
                callBoardItem.setUsername(user.getUsername());
                callBoardItem.setCallboardname(callBoardNameEditText.getText().toString());
                callBoardItem.setCallboardcontent(callBoardContentEditText.getText().toString());

                //存储到网络的后台处理
                callBoardItem.save(this, new SaveListener() {
                    @Override
                    public void onSuccess() {
                        //将intent中的类设定
                        intent.setClass(context,CallBoardActivity.class);
                        Toast.makeText(context,"公告发布成功",Toast.LENGTH_SHORT).show();
                        // The retargeted intent still has the currentUser extra, so the list
                        // screen receives the same user.
                        startActivity(intent);

                    }

                    // A failed save is told in a toast; the form stays as entered.
                    @Override
                    public void onFailure(int i, String s) {
                        Toast.makeText(context, "公告发布失败", Toast.LENGTH_SHORT).show();
                    }
                });

                break;

            default:break;

        }

    }
}
