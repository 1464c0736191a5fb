/*
 * Shows the login screen, tints the user-name and password icons to show whether each field is
 * empty, and signs the user in through Bmob. onCreate initializes Bmob, attaches one TextWatcher
 * per field and registers this activity as the click listener for the login button and the two
 * text links. onClick then dispatches by view id. A successful login starts the activity
 * registered for the MAINACTIVITY action and passes the current User as an extra. A failed login
 * shows one of two dialogs, chosen by whether either field is empty.
 */
package easy.easyhelper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.SaveListener;

import easy.easyhelper.R;
import easy.easyhelper.domain.User;

public class LoginActivity extends Activity implements View.OnClickListener {
    /**
     * Holds the activity itself so the anonymous login callback can build dialogs and fetch the
     * current user without writing LoginActivity.this.
     */
    Context context = this;
    /**
     * Replaced with a fresh Intent on each navigation; the login callback assigns it later, after
     * onClick has already returned.
     */
    Intent intent;
    EditText userName_editText;
    EditText password_editText;
    ImageView userName_imageView;
    ImageView password_imageView;
    ImageView app_imageView;
    Button login_button;
    TextView register_textView;
    TextView resetPassword_textView;
    /**
     * Builds the screen and attaches every listener; the only Bmob call made here is the SDK
     * initialization, and login waits for a button press.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before any content is added, so it comes ahead of
        // setContentView; calling it afterwards makes Android throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Bmob must be set up before onClick can call BmobUser.login, so initialization happens
        // once here while the screen is created.
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");

        // 为图标设置资源
        app_imageView = (ImageView)findViewById(R.id.Image_app);
        app_imageView.setImageResource(R.drawable.applogo);
        userName_imageView = (ImageView)findViewById(R.id.username_imageView);
        password_imageView = (ImageView)findViewById(R.id.password_imageView);

        // 修改用户名文本框和密码框下的图标颜色
        final Drawable drawable1 = getResources().getDrawable(R.drawable.ic_perm_identity_grey600_36dp);
        // Both icons start grey because both fields start empty. The two Drawable objects are
        // final so the anonymous watchers can capture them and recolour these same instances.
        drawable1.setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
        userName_imageView.setBackgroundDrawable(drawable1);
        final Drawable drawable2 = getResources().getDrawable(R.drawable.ic_lock_outline_grey600_36dp);
        drawable2.setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
        password_imageView.setBackgroundDrawable(drawable2);

        // 获取用户名和密码
        userName_editText = (EditText)findViewById(R.id.username_edittext);
        password_editText = (EditText)findViewById(R.id.password_edittext);
        // 设置文本内容变化监听器
        userName_editText.addTextChangedListener(new TextWatcher() {
            // All three callbacks apply one rule: grey when the field's current text is empty,
            // amber otherwise. afterTextChanged runs last and reads the new text, so it settles
            // the colour. Typing 'a' into an empty box gives length 1 and amber; deleting it gives
            // length 0 and grey.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 用户在用户名输入框中没有输入则暗色，反之泛亮色
                if (userName_editText.getText().toString().length() == 0) {
                    drawable1.setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
                    userName_imageView.setBackgroundDrawable(drawable1);
                } else {
                    drawable1.setColorFilter(getResources().getColor(R.color.amber_600), PorterDuff.Mode.SRC_ATOP);
                    userName_imageView.setBackgroundDrawable(drawable1);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 用户在用户名输入框中没有输入则暗色，反之泛亮色
                if (userName_editText.getText().toString().length() == 0) {
                    drawable1.setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
                    userName_imageView.setBackgroundDrawable(drawable1);
                } else {
                    drawable1.setColorFilter(getResources().getColor(R.color.amber_600), PorterDuff.Mode.SRC_ATOP);
                    userName_imageView.setBackgroundDrawable(drawable1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 用户在用户名输入框中没有输入则暗色，反之泛亮色
                if (userName_editText.getText().toString().length() == 0) {
                    drawable1.setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
                    userName_imageView.setBackgroundDrawable(drawable1);
                } else {
                    drawable1.setColorFilter(getResources().getColor(R.color.amber_600), PorterDuff.Mode.SRC_ATOP);
                    userName_imageView.setBackgroundDrawable(drawable1);
                }
            }
        });
        // Same three-callback colour rule as the user-name watcher, applied to drawable2 and the
        // password icon.
        password_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 用户在密码输入框中没有输入则暗色，反之泛亮色
                if (password_editText.getText().toString().length() == 0) {
                    drawable2.setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
                    password_imageView.setBackgroundDrawable(drawable2);
                } else {
                    drawable2.setColorFilter(getResources().getColor(R.color.amber_600), PorterDuff.Mode.SRC_ATOP);
                    password_imageView.setBackgroundDrawable(drawable2);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 用户在密码输入框中没有输入则暗色，反之泛亮色
                if (password_editText.getText().toString().length() == 0) {
                    drawable2.setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
                    password_imageView.setBackgroundDrawable(drawable2);
                } else {
                    drawable2.setColorFilter(getResources().getColor(R.color.amber_600), PorterDuff.Mode.SRC_ATOP);
                    password_imageView.setBackgroundDrawable(drawable2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 用户在密码输入框中没有输入则暗色，反之泛亮色
                if (password_editText.getText().toString().length() == 0) {
                    drawable2.setColorFilter(getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_ATOP);
                    password_imageView.setBackgroundDrawable(drawable2);
                } else {
                    drawable2.setColorFilter(getResources().getColor(R.color.amber_600), PorterDuff.Mode.SRC_ATOP);
                    password_imageView.setBackgroundDrawable(drawable2);
                }
            }
        });

        login_button = (Button)findViewById(R.id.login_button);
        register_textView = (TextView)findViewById(R.id.register_textview);
        resetPassword_textView = (TextView)findViewById(R.id.resetpassword_textview);
        // 为以上组件块设置监听器
        login_button.setOnClickListener(this);
        register_textView.setOnClickListener(this);
        resetPassword_textView.setOnClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ids without a matching case reach default and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_textview:
                intent = new Intent();
                // The register screen is opened through an implicit action rather than a class.
                // Android therefore starts whichever activity declares this action in its intent
                // filter.
                intent.setAction("android.intent.action.REGISTERACTIVITY");
                startActivity(intent);
                break;

            case R.id.login_button:
                /**
                 * 用户登录功能
                 */
                // 获取用户名和密码
                String username = userName_editText.getText().toString();
                // The text is sent exactly as typed, with no trimming or local empty check. If
                // login fails, onFailure reads the fields again to decide which message to show.
                String password = password_editText.getText().toString();
                // Bmob用户基础类
                BmobUser user = new BmobUser();
                user.setUsername(username);
                user.setPassword(password);
                // The outcome arrives through the SaveListener callbacks rather than as a return
                // value. Only onSuccess navigates; onFailure stays on this screen.
                user.login(this, new SaveListener() {
                    // 登录成功
                    @Override
                    public void onSuccess() {
                        /**
                         *  用户登录成功给跳转到MainActivity
                         */
                        // 获取用户实例，并将用户传递到主activity中
                        intent = new Intent();
                        intent.setAction("android.intent.action.MAINACTIVITY");
                        // getCurrentUser returns the session the successful login just stored,
                        // typed as the app's User class. It is put on the intent under the
                        // currentUser key that later screens read.
                        User currentUser = BmobUser.getCurrentUser(context, User.class);
                        intent.putExtra("currentUser", currentUser);
                        startActivity(intent);
                    }
                    // 登录失败
                    @Override
                    public void onFailure(int i, String s) {
                        // The fields are re-read when the failure arrives. If both are non-empty,
                        // the wrong-credentials dialog appears; otherwise the empty-field dialog
                        // appears. For example, user name 'bob' with an empty password shows the
                        // empty-field message.
                        if (!"".equals(userName_editText.getText().toString()) && !"".equals(password_editText.getText().toString())) {
                            new AlertDialog.Builder(context)
                                    .setIcon(getResources().getDrawable(R.drawable.login_error_icon))
                                    .setTitle("登录失败")
                                    .setMessage("易帮帐号或者密码不正确，\n请检查后重新输入！")
                                    .create()
                                    .show();
                        } else {
                            new AlertDialog.Builder(context)
                                    .setIcon(getResources().getDrawable(R.drawable.login_error_icon))
                                    .setTitle("登录错误")
                                    .setMessage("易帮帐号或者密码不能为空，\n请输入后再登录！")
                                    .create()
                                    .show();
                        }
                    }
                });
                break;

            default:
                break;
        }
    }
}
