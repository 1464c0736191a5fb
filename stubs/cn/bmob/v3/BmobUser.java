// Stand-in for the Bmob SDK's user (see Bmob): users are a table in the app's private files, and the
// logged-in one, without its password, is kept beside it as the current user.
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.SaveListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class BmobUser extends BmobObject {

    private static final int USERNAME_TAKEN = 202;
    private static final int LOGIN_REFUSED = 101;
    private static final String USERS = "_User";
    private static final String CURRENT = "_CurrentUser";

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void signUp(Context context, SaveListener listener) {
        try {
            if (find(context, username, null) != null) {
                fail(listener, USERNAME_TAKEN, "username '" + username + "' already taken.");
                return;
            }
            insert(context, USERS);
            succeed(listener);
        } catch (IOException e) {
            fail(listener, OTHER_ERROR, e.toString());
        }
    }

    public void login(Context context, SaveListener listener) {
        try {
            BmobUser user = find(context, username, password);
            if (user == null) {
                fail(listener, LOGIN_REFUSED, "username or password incorrect.");
                return;
            }
            user.password = null;
            write(context, CURRENT, Collections.<BmobObject>singletonList(user));
            succeed(listener);
        } catch (IOException e) {
            fail(listener, OTHER_ERROR, e.toString());
        }
    }

    public static <T> T getCurrentUser(Context context, Class<T> userClass) {
        try {
            List<BmobObject> current = read(context, CURRENT);
            return current.isEmpty() ? null : userClass.cast(current.get(0));
        } catch (IOException e) {
            return null;
        }
    }

    /** The stored user of that name, and of that password unless it is null. */
    private static BmobUser find(Context context, String username, String password) throws IOException {
        for (BmobObject row : read(context, USERS)) {
            BmobUser user = (BmobUser) row;
            if (user.username.equals(username) && (password == null || user.password.equals(password))) {
                return user;
            }
        }
        return null;
    }
}
