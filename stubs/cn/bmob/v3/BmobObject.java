// Stand-in for the Bmob SDK's stored object (see Bmob): the cloud can't be reached, so each class is
// a table kept as a serialized list in the app's private files. As with the SDK, the callbacks come
// later, on the main thread.
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.SaveListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BmobObject implements Serializable {

    static final int OTHER_ERROR = -1;

    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public void save(Context context, final SaveListener listener) {
        try {
            insert(context, getClass().getSimpleName());
            succeed(listener);
        } catch (IOException e) {
            fail(listener, OTHER_ERROR, e.toString());
        }
    }

    /** Adds this object, stamped with its creation time, to the table. */
    void insert(Context context, String table) throws IOException {
        createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        List<BmobObject> rows = read(context, table);
        rows.add(this);
        write(context, table, rows);
    }

    @SuppressWarnings("unchecked")
    static List<BmobObject> read(Context context, String table) throws IOException {
        File file = file(context, table);
        if (!file.exists()) {
            return new ArrayList<BmobObject>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<BmobObject>) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    static void write(Context context, String table, List<BmobObject> rows) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, table)))) {
            out.writeObject(new ArrayList<BmobObject>(rows));
        }
    }

    private static File file(Context context, String table) {
        File dir = new File(context.getFilesDir(), "bmob");
        dir.mkdirs();
        return new File(dir, table);
    }

    /** The field of that name in the class or its superclasses, or null. */
    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static void succeed(final SaveListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    static void fail(final SaveListener listener, final int code, final String msg) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, msg);
            }
        });
    }
}
