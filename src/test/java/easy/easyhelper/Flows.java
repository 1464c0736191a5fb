/*
 * Test helpers that drive the app through Robolectric the way a user would. Clicks and menu
 * selections act on real views, then drain the main looper. Intents the app starts are taken from
 * the shadow activity and turned into live activities by follow. Higher-level steps chain these:
 * they sign up on the register screen and log in, so tests get the intent the login screen starts
 * with the user in it. Row helpers skip header views, so indexes count posts only.
 */
package easy.easyhelper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.listener.SaveListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

/** Steps a person takes, shared by the tests: each started intent is followed as Android would. */
public final class Flows {

    private Flows() {
    }

    public static void idle() {
        // Runs every task queued on the main looper, so callbacks posted there have fired before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the intent resolves to, with its own copy of the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        // The new activity gets its own copy, so edits it makes to its intent don't reach the
        // caller's.
        Intent copy = new Intent(intent);
        // Explicit intents name their class. Implicit ones, such as the launcher or action
        // intents, are resolved through the package manager; if nothing matches, resolveActivity
        // gives null and this throws NullPointerException.
        String name = copy.getComponent() != null ? copy.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(copy, 0).activityInfo.name;
        try {
            // setup drives create, start and resume, so the screen is fully shown before it is
            // returned.
            T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(name), copy).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent next(Activity from) {
        // This removes the oldest started intent from the queue, so each call consumes one; it
        // returns null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    public static <T extends Activity> T follow(Activity from) {
        Intent next = next(from);
        assertNotNull("no screen started", next);
        return start(next);
    }

    public static Activity launch() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void menu(Activity activity, int id) {
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    public static void register(Activity login, String name, String password, String address) {
        click(login, R.id.register_textview);
        Activity register = follow(login);
        type(register, R.id.rusername_editText, name);
        type(register, R.id.rpassword_edittext, password);
        type(register, R.id.raddress_editText, address);
        click(register, R.id.register_button);
        // Only checks that sign-up started some screen. That intent is consumed without being
        // opened, and the caller keeps using the original login screen.
        assertNotNull("no login screen after sign-up", next(register));
    }

    /** Registers and logs in on the login screen; returns the intent of the screen it starts. */
    public static Intent login(String name, String password, String address) {
        Activity login = launch();
        register(login, name, password, address);
        type(login, R.id.username_edittext, name);
        type(login, R.id.password_edittext, password);
        click(login, R.id.login_button);
        // This is null when login started nothing, as after a refused password.
        return next(login);
    }

    /** The intent a menu row starts a list screen with: the logged-in user and the category. */
    public static Intent listIntent(Class<? extends Activity> screen, String key, String category) {
        // Each call signs up and logs in anew. It then aims the resulting intent at the list
        // screen, keeping its currentUser extra.
        Intent intent = login("zhang", "secret", "一号楼").setClass(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra(key, category);
        }
        return intent;
    }

    /** Stores a post straight in the back end, as another client may have left it. */
    public static void store(BmobObject post) {
        post.save(RuntimeEnvironment.getApplication(), new SaveListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                // Fails the test when the back end refuses the post.
                throw new AssertionError(msg);
            }
        });
        idle();
    }

    public static void back(Activity activity) {
        ArrayList<View> found = new ArrayList<View>();
        activity.findViewById(R.id.toolbar).findViewsWithText(found, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Uses the same content-description lookup the screens use to wire the back arrow; the
        // assert shows the click called finish.
        found.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    public static int rows(ListView list) {
        // Header rows, such as the picture a PullToZoomListView adds, are subtracted. No adapter
        // counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    public static View row(ListView list, int index) {
        // index counts posts only. Passing no recycled view makes getView build a fresh row on
        // each call.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    public static void tapRow(ListView list, int index) {
        list.performItemClick(row(list, index), index + list.getHeaderViewsCount(), 0);
        idle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
