// Stand-in for the Bmob SDK's query (see Bmob): it reads the table named by the listener's type
// parameter and keeps the objects whose fields equal every addWhereEqualTo value.
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BmobQuery<T> {

    private final Map<String, Object> equalTo = new LinkedHashMap<String, Object>();

    public void addWhereEqualTo(String key, Object value) {
        equalTo.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void findObjects(Context context, final FindListener<T> listener) {
        final List<T> found = new ArrayList<T>();
        try {
            Class<?> type = (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            for (BmobObject row : BmobObject.read(context, type.getSimpleName())) {
                if (matches(row)) {
                    found.add((T) row);
                }
            }
        } catch (final Exception e) {
            BmobObject.later(new Runnable() {
                @Override
                public void run() {
                    listener.onError(BmobObject.OTHER_ERROR, e.toString());
                }
            });
            return;
        }
        BmobObject.later(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(found);
            }
        });
    }

    private boolean matches(BmobObject row) throws IllegalAccessException {
        for (Map.Entry<String, Object> where : equalTo.entrySet()) {
            Field field = BmobObject.field(row.getClass(), where.getKey());
            if (field == null || !Objects.equals(field.get(row), where.getValue())) {
                return false;
            }
        }
        return true;
    }
}
