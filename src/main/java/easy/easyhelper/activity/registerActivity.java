/*
 * Collects a user name, password and address, rejects the form when any of them is empty, and
 * otherwise signs up a new User on the Bmob backend. onCreate wires the toolbar back button and
 * the register button. The activity itself handles the button's click in onClick. The sign-up
 * result comes back asynchronously through a SaveListener, and on success the app opens
 * LoginActivity.
 */
package easy.easyhelper.activity;

import android.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import easy.easyhelper.R;
import easy.easyhelper.domain.User;

import java.util.ArrayList;

public class registerActivity extends ActionBarActivity implements View.OnClickListener{
    private EditText ruserName_editText;
    private EditText rpassword_editText;
    private EditText raddress_editText;
    private Button register_button;
    /**
     * These strings are refilled from the text boxes each time the register button is pressed, not
     * while typing.
     */
    private String ruserName;
    private String rpassword;
    private String raddress;
    private String rweixinNumber;

    private Intent intent;
    /**
     * Assigned in onCreate so the dialog builder and the sign-up callbacks can use it.
     */
    private Context context;
    private ImageView app_imageView;

    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        intent=getIntent();
        context=this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("注册");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        // The back button is found by its content description, as on other screens; get(0) throws
        // if the toolbar has not created the button yet.
        toolbar.setNavigationContentDescription("zxhback");
        ArrayList<View> outViews = new ArrayList<View>();
        toolbar.findViewsWithText(outViews, "zxhback", TextView.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        app_imageView=(ImageView)findViewById(R.id.Image_app);
        app_imageView.setImageResource(R.drawable.applogo);
        ruserName_editText=(EditText)findViewById(R.id.rusername_editText);
        rpassword_editText=(EditText)findViewById(R.id.rpassword_edittext);
        raddress_editText=(EditText)findViewById(R.id.raddress_editText);


        register_button=(Button)findViewById(R.id.register_button);
        // The activity is the listener, so every click goes through onClick's switch on the view
        // id.
        register_button.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only register_button is handled; any other id falls out of the switch and nothing
        // happens.
        switch (v.getId()){
            case R.id.register_button:
                ruserName=ruserName_editText.getText().toString();
                rpassword=rpassword_editText.getText().toString();
                raddress=raddress_editText.getText().toString();

                //判断注册信息是否合法
                if("".equals(ruserName)||"".equals(rpassword)||"".equals(raddress)){

                    // The dialog only informs the user. The form keeps what was typed, so the user
                    // can fill the gap and press again.
                    new AlertDialog.Builder(context)
                            .setIcon(getResources().getDrawable(R.drawable.login_error_icon))
                            .setTitle("注册错误")
                            .setMessage("注册信息必须填写完整，\n请输入后再登录！")
                            .create()
                            .show();
                }else{
                    User newUser=new User();
                    newUser.setUsername(ruserName);
                    newUser.setPassword(rpassword);
                    newUser.setAddress(raddress);
                    newUser.setWeixinNumber(rweixinNumber);

                    // signUp returns at once and the listener reports the outcome later. onFailure
                    // gets an error code and message, but the user only sees a generic toast.
                    newUser.signUp(context, new SaveListener() {
                        @Override
                        public void onSuccess() {
                            Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                            // This screen is not finished, so pressing back from the login screen
                            // returns to the filled-in form.
                            startActivity(new Intent(context,LoginActivity.class));
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            Toast.makeText(context, "注册失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }
}
