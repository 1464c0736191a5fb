/*
 * Holds one party post: the poster's user name and the party's address, category, time, contact,
 * content, description and cost. All values are free-form strings, and the accessors set and
 * return them with no checks. As a BmobObject it is stored in the Bmob backend, with each field as
 * a column, so a field's name is also the name used to query it.
 */
package easy.easyhelper.domain;

import cn.bmob.v3.BmobObject;

public class PartyItem extends BmobObject{

    private String username;//发帖人
    private String partyaddress;
    private String partycategory;
    private String partytime;
    private String partycontact;
    private String partycontent;
    private String partydescn;
    /**
     * Cost is text too; nothing here parses it or does arithmetic with it.
     */
    private String partycost;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPartycontent() {
        return partycontent;
    }

    public void setPartycontent(String partycontent) {
        this.partycontent = partycontent;
    }

    public String getPartycategory() {
        return partycategory;
    }

    public void setPartycategory(String partycategory) {
        this.partycategory = partycategory;
    }

    public String getPartyaddress() {
        return partyaddress;
    }

    public void setPartyaddress(String partyaddress) {
        this.partyaddress = partyaddress;
    }

    public String getPartytime() {
        return partytime;
    }

    public void setPartytime(String partytime) {
        this.partytime = partytime;
    }

    public String getPartycontact() {
        return partycontact;
    }

    public void setPartycontact(String partycontact) {
        this.partycontact = partycontact;
    }

    public String getPartycost() {
        return partycost;
    }

    public void setPartycost(String partycost) {
        this.partycost = partycost;
    }

    public String getPartydescn() {
        return partydescn;
    }

    public void setPartydescn(String partydescn) {
        this.partydescn = partydescn;
    }
}
