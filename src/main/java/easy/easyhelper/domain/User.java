package easy.easyhelper.domain;

import cn.bmob.v3.BmobUser;

/**
 * Registered user; the address is shown on the personal screen and given to help requests.
 */
public class User extends BmobUser {

    /**
     * LoginTest expects the address typed at sign-up on the user in the currentUser extra.
     */
    private String address;
    private String weixinNumber;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWeixinNumber() {
        return weixinNumber;
    }

    public void setWeixinNumber(String weixinNumber) {
        this.weixinNumber = weixinNumber;
    }
}
