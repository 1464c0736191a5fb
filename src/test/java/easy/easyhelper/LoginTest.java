/*
 * Robolectric tests for the entry screens: the login screen's logo and icon tinting as fields fill
 * and empty, sign-up with its refusals, and login with its outcomes. Some failures are shown as
 * alert dialogs and others as toasts, and each refusal is checked to start no screen. A successful
 * login is checked through the intent it starts, which must carry the User under currentUser.
 */
package easy.easyhelper;

import static easy.easyhelper.Flows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import easy.easyhelper.activity.LoginActivity;
import easy.easyhelper.activity.MainActivity;
import easy.easyhelper.activity.registerActivity;
import easy.easyhelper.domain.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Builds the filter expected on an icon background, the given color over SRC_ATOP;
     * assertEquals compares it with the icon's actual filter.
     */
    private static PorterDuffColorFilter tint(int colorId) {
        return new PorterDuffColorFilter(RuntimeEnvironment.getApplication().getResources().getColor(colorId),
                PorterDuff.Mode.SRC_ATOP);
    }

    private static String dialogTitle() {
        // Reads the title of the newest alert dialog shown.
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void launcherOpensLoginWithLogoAndIconsTurnAmberWhenTyped() {
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(((ImageView) login.findViewById(R.id.Image_app)).getDrawable());
        ImageView userIcon = (ImageView) login.findViewById(R.id.username_imageView);
        ImageView lockIcon = (ImageView) login.findViewById(R.id.password_imageView);
        // Both icons start grey before any typing.
        assertEquals(tint(R.color.grey_400), userIcon.getBackground().getColorFilter());
        assertEquals(tint(R.color.grey_400), lockIcon.getBackground().getColorFilter());

        type(login, R.id.username_edittext, "zhang");
        assertEquals(tint(R.color.amber_600), userIcon.getBackground().getColorFilter());
        assertEquals(tint(R.color.grey_400), lockIcon.getBackground().getColorFilter());
        type(login, R.id.password_edittext, "secret");
        assertEquals(tint(R.color.amber_600), lockIcon.getBackground().getColorFilter());
        // Emptying the name turns its icon grey again, so the tint tracks whether the field holds
        // text.
        type(login, R.id.username_edittext, "");
        assertEquals(tint(R.color.grey_400), userIcon.getBackground().getColorFilter());
    }

    @Test
    public void registerSignsUpAndOpensLogin() {
        Activity login = launch();
        click(login, R.id.register_textview);
        Activity register = follow(login);
        assertEquals(registerActivity.class, register.getClass());
        type(register, R.id.rusername_editText, "zhang");
        type(register, R.id.rpassword_edittext, "secret");
        type(register, R.id.raddress_editText, "一号楼");
        click(register, R.id.register_button);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Sign-up names LoginActivity explicitly in the intent it starts.
        assertEquals(LoginActivity.class.getName(), next(register).getComponent().getClassName());
        back(register);
    }

    @Test
    public void registerRefusesEmptyFieldsAndTakenNames() {
        Activity login = launch();
        click(login, R.id.register_textview);
        Activity register = follow(login);
        type(register, R.id.rusername_editText, "zhang");
        type(register, R.id.rpassword_edittext, "secret");
        click(register, R.id.register_button);
        // With the address left empty, sign-up shows this dialog and starts nothing.
        assertEquals("注册错误", dialogTitle());
        assertNull(next(register));

        type(register, R.id.raddress_editText, "一号楼");
        click(register, R.id.register_button);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The same user name again, now taken, gets the failure toast rather than a dialog.
        type(register, R.id.rpassword_edittext, "other");
        click(register, R.id.register_button);
        assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStartsMainScreenWithTheUser() {
        Intent main = login("zhang", "secret", "一号楼");
        // The main screen is reached by an action string, not a class; start resolves it through
        // the package manager.
        assertEquals("android.intent.action.MAINACTIVITY", main.getAction());
        User user = (User) main.getExtras().get("currentUser");
        assertEquals("zhang", user.getUsername());
        assertEquals("一号楼", user.getAddress());
        // Starting the intent checks that the action resolves to MainActivity.
        assertEquals(MainActivity.class, start(main).getClass());
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        Activity login = launch();
        register(login, "zhang", "secret", "一号楼");
        type(login, R.id.username_edittext, "zhang");
        type(login, R.id.password_edittext, "wrong");
        click(login, R.id.login_button);
        assertEquals("登录失败", dialogTitle());
        // A wrong password shows a dialog and starts no screen.
        assertNull(next(login));

        // An empty password with a filled name is treated as empty fields, which gives a different
        // dialog title.
        type(login, R.id.password_edittext, "");
        click(login, R.id.login_button);
        assertEquals("登录错误", dialogTitle());
        assertNull(next(login));
    }
}
