/*
 * Holds one request for help: the poster's user name, an address, and the request's name, time,
 * contact and description. Each value is an unchecked String, and the getters and setters just
 * pass it through. As a BmobObject it maps to a Bmob backend table, each field becoming a column
 * of the same name.
 */
package easy.easyhelper.domain;

import cn.bmob.v3.BmobObject;

public class SeekHelpItem extends BmobObject{

    private String seekhelpaddress;
    private String username;
    private String seekhelpitemname;
    /**
     * Free text rather than a date type, so any format the poster types is kept as is.
     */
    private String seekhelpitemtime;
    private String seekhelpitemcontact;
    private String seekhelpitemdescn;

    public String getSeekhelpaddress() {
        return seekhelpaddress;
    }

    public void setSeekhelpaddress(String seekhelpaddress) {
        this.seekhelpaddress = seekhelpaddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSeekhelpitemname() {
        return seekhelpitemname;
    }

    public void setSeekhelpitemname(String seekhelpitemname) {
        this.seekhelpitemname = seekhelpitemname;
    }

    public String getSeekhelpitemtime() {
        return seekhelpitemtime;
    }

    public void setSeekhelpitemtime(String seekhelpitemtime) {
        this.seekhelpitemtime = seekhelpitemtime;
    }

    public String getSeekhelpitemcontact() {
        return seekhelpitemcontact;
    }

    public void setSeekhelpitemcontact(String seekhelpitemcontact) {
        this.seekhelpitemcontact = seekhelpitemcontact;
    }

    public String getSeekhelpitemdescn() {
        return seekhelpitemdescn;
    }

    public void setSeekhelpitemdescn(String seekhelpitemdescn) {
        this.seekhelpitemdescn = seekhelpitemdescn;
    }
}
