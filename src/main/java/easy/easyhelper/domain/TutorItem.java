/*
 * Holds one tutoring post: its category, the poster's user name, and the subject, address, time,
 * contact and description, all as strings. As a BmobObject it is stored in the Bmob backend with
 * each field as a column. TutorActivity filters on the tutorcategory column and shows subject and
 * address per row, so renaming these fields changes what that screen finds and shows.
 */
package easy.easyhelper.domain;

import cn.bmob.v3.BmobObject;

public class TutorItem extends BmobObject{

    private String tutorcategory;
    private String username;//发帖人
    /**
     * Shown as the row title in TutorActivity's list; a null subject leaves the row's title text
     * empty.
     */
    private String tutorsubject;
    private String tutoraddress;
    private String tutortime;
    private String tutorcontact;
    private String tutordescn;

    public String getTutoraddress() {
        return tutoraddress;
    }

    public void setTutoraddress(String tutoraddress) {
        this.tutoraddress = tutoraddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTutorcategory() {
        return tutorcategory;
    }

    public void setTutorcategory(String tutorcategory) {
        this.tutorcategory = tutorcategory;
    }

    public String getTutorsubject() {
        return tutorsubject;
    }

    public void setTutorsubject(String tutorsubject) {
        this.tutorsubject = tutorsubject;
    }

    public String getTutorcontact() {
        return tutorcontact;
    }

    public void setTutorcontact(String tutorcontact) {
        this.tutorcontact = tutorcontact;
    }

    public String getTutortime() {
        return tutortime;
    }

    public void setTutortime(String tutortime) {
        this.tutortime = tutortime;
    }

    public String getTutordescn() {
        return tutordescn;
    }

    public void setTutordescn(String tutordescn) {
        this.tutordescn = tutordescn;
    }
}
