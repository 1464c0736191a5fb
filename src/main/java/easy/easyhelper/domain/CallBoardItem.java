/*
 * Holds one notice-board post: the author's user name, its name and its body text, all plain
 * strings. As a BmobObject subclass it is stored in the Bmob backend, with each field serving as a
 * column.
 */
package easy.easyhelper.domain;

import cn.bmob.v3.BmobObject;

public class CallBoardItem extends BmobObject{

    private String username;
    private String callboardname;
    private String callboardcontent;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCallboardname() {
        return callboardname;
    }

    public void setCallboardname(String callboardname) {
        this.callboardname = callboardname;
    }

    public String getCallboardcontent() {
        return callboardcontent;
    }

    public void setCallboardcontent(String callboardcontent) {
        this.callboardcontent = callboardcontent;
    }
}
