// Stand-in for the Bmob SDK's file (see cn.bmob.v3.Bmob): the file stays on the device, and its URL
// is that of the local file.
package cn.bmob.v3.datatype;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

public class BmobFile implements Serializable {

    private final String path;

    public BmobFile(File file) {
        path = file.getAbsolutePath();
    }

    public String getFileUrl() {
        return Uri.fromFile(new File(path)).toString();
    }
}
