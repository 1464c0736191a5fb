/*
 * Holds one appointment post: the poster's user name and the appointment's content, place, time,
 * contact and description. Every value, time included, is a free-form String; the accessors only
 * read and write fields and check nothing. As a BmobObject it is stored as a row in the Bmob
 * backend, with these fields as columns.
 */
package easy.easyhelper.domain;

import cn.bmob.v3.BmobObject;

public class FriendAppointment extends BmobObject{

    private String username;
    private String appointmentcontent;
    private String appointmentaddress;
    /**
     * Stored as text, so sorting posts on this field compares strings, not times.
     */
    private String appointmenttime;
    private String appointmentcontact;
    private String appointmentdescn;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAppointmentcontent() {
        return appointmentcontent;
    }

    public void setAppointmentcontent(String appointmentcontent) {
        this.appointmentcontent = appointmentcontent;
    }

    public String getAppointmentaddress() {
        return appointmentaddress;
    }

    public void setAppointmentaddress(String appointmentaddress) {
        this.appointmentaddress = appointmentaddress;
    }

    public String getAppointmenttime() {
        return appointmenttime;
    }

    public void setAppointmenttime(String appointmenttime) {
        this.appointmenttime = appointmenttime;
    }

    public String getAppointmentcontact() {
        return appointmentcontact;
    }

    public void setAppointmentcontact(String appointmentcontact) {
        this.appointmentcontact = appointmentcontact;
    }

    public String getAppointmentdescn() {
        return appointmentdescn;
    }

    public void setAppointmentdescn(String appointmentdescn) {
        this.appointmentdescn = appointmentdescn;
    }
}
