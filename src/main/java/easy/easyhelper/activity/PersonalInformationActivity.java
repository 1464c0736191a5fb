/*
 * Shows the current user's name and address under a toolbar whose back button closes the screen.
 * The User arrives as the currentUser extra of the launching intent and is read once in onCreate.
 * Nothing is reloaded or saved afterwards.
 */
package easy.easyhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import easy.easyhelper.R;
import easy.easyhelper.domain.User;

import java.util.ArrayList;

public class PersonalInformationActivity extends ActionBarActivity {

    // 系统intent和用户对象
    private Intent intent;
    private User user;

    // 工具栏
    private Toolbar toolbar;

    // 用户姓名和地址控件
    private TextView userNameTextView;
    private TextView userAddressTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);

        /**
         *  获取工具栏
         */
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // 设置工具栏标题
        toolbar.setTitle("相聚");
        setSupportActionBar(toolbar);
        // 设置工具栏的图标和返回的描述
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // Marker description that findViewsWithText matches just below to locate the navigation
        // button; the two strings must stay identical.
        toolbar.setNavigationContentDescription("zxhback");

        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) relies on the navigation icon having been set above, which creates the button
        // carrying the description.
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击工具栏后退图标时，销毁该活动，即回到上一个活动中
                PersonalInformationActivity.this.finish();
            }
        });

        /**
         *  用户信息布局
         */
        // 获取intent对象
        intent = getIntent();
        // 从intent中获取当前用户对象
        user = (User)intent.getExtras().get("currentUser");

        userNameTextView = (TextView)findViewById(R.id.userNameTextView);
        userAddressTextView = (TextView)findViewById(R.id.userAddressTextView);
        // The launching intent must carry a currentUser extra. Without extras, getExtras() returns
        // null and onCreate fails before anything is shown.
        userNameTextView.setText(user.getUsername());
        userAddressTextView.setText(user.getAddress());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_personal_information, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action; other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
