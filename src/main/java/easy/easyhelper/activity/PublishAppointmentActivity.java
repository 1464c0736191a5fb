/*
 * Collects the details of a friend appointment and saves them to Bmob as a FriendAppointment for
 * the user passed in by the launching intent. onCreate builds the toolbar, reads currentUser and
 * creates one FriendAppointment. onClick fills that object from five text fields plus the user
 * name and saves it. On success the launching intent is re-targeted to AppointmentActivity and
 * started, carrying its currentUser extra along; on failure only a toast appears.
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
import easy.easyhelper.domain.FriendAppointment;
import easy.easyhelper.domain.User;

import java.util.ArrayList;

public class PublishAppointmentActivity extends ActionBarActivity implements View.OnClickListener{

    // 系统intent、上下文和toast
    private Intent intent;
    private Context context;
    private Toast toast;

    // 用户对象
    private User user;

    // 控件声明
    private Toolbar toolbar;
    private EditText appointmentContentEditText;
    private EditText appointmentAddressEditText;
    private EditText appointmentTimeEditText;
    private EditText appointmentContactEditText;
    private EditText appointmentDescnEditText;
    private Button publishAppointmentButton;

    // 好友约信息对象
    private FriendAppointment friendAppointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_appointment);

        /**
         *  设置并配置工具栏
         */
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // 设置工具栏标题
        toolbar.setTitle("相约");
        setSupportActionBar(toolbar);
        // 设置工具栏的图标和返回的描述
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // Marker description matched by findViewsWithText just below to find the navigation
        // button; the two strings must stay identical.
        toolbar.setNavigationContentDescription("zxhback");

        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击工具栏后退图标时，销毁该活动，即回到上一个活动中
                PublishAppointmentActivity.this.finish();
            }
        });

        /**
         *  各个部分的布局获取
         */
        context = this;
        intent = getIntent();
        // Requires a currentUser extra on the launching intent; onClick later takes the author's
        // user name from this object.
        user = (User)intent.getExtras().get("currentUser");
        // A single FriendAppointment is created per screen and reused by every button press. Each
        // press overwrites all six of its fields before saving.
        friendAppointment = new FriendAppointment();
        toast = new Toast(context);

        appointmentContentEditText = (EditText)findViewById(R.id.appointmentContentEditText);
        appointmentAddressEditText = (EditText)findViewById(R.id.appointmentAddressEditText);
        appointmentTimeEditText = (EditText)findViewById(R.id.appointmentTimeEditText);
        appointmentContactEditText = (EditText)findViewById(R.id.appointmentContactEditText);
        appointmentDescnEditText = (EditText)findViewById(R.id.appointmentDescnEditText);
        publishAppointmentButton = (Button)findViewById(R.id.publishAppointmentButton);

        publishAppointmentButton.setOnClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish_appointment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publishAppointmentButton:
                // The author is recorded by user name only. No field is validated, so an empty box
                // is saved as an empty string.
                friendAppointment.setUsername(user.getUsername());
                friendAppointment.setAppointmentcontent(appointmentContentEditText.getText().toString());
                friendAppointment.setAppointmentaddress(appointmentAddressEditText.getText().toString());
                friendAppointment.setAppointmenttime(appointmentTimeEditText.getText().toString());
                friendAppointment.setAppointmentcontact(appointmentContactEditText.getText().toString());
                friendAppointment.setAppointmentdescn(appointmentDescnEditText.getText().toString());

                // The result comes back through the SaveListener callbacks: onSuccess navigates
                // and shows a success toast, while onFailure only shows a failure toast.
                friendAppointment.save(this, new SaveListener() {
                    @Override
                    public void onSuccess() {
                        // setClass re-targets the launching intent, so AppointmentActivity
                        // receives the same currentUser extra this screen was given.
                        intent.setClass(context, AppointmentActivity.class);
                        toast.makeText(context, "相约信息发布成功", Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Toast.makeText(context, "相约信息发布失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
