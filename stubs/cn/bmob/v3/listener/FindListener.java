// Stand-in for the Bmob SDK's query callback (see cn.bmob.v3.Bmob); its type parameter names the
// table that BmobQuery reads.
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {

    public abstract void onSuccess(List<T> list);

    public abstract void onError(int code, String msg);
}
