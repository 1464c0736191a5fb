// Stand-in for the Bmob SDK, which no registry here serves and whose cloud can't be reached:
// the data is kept on the device, in the app's private files (see BmobObject).
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    /** The key names the cloud application; the device store needs none, so it is accepted as it is. */
    public static void initialize(Context context, String applicationId) {
    }
}
