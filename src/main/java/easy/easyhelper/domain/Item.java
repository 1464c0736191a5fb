/*
 * Goods post saved through the Bmob object base class. It holds the category key, name,
 * description, contact and picture file. Only categoryid has a setter and no getter; the other
 * four fields are read back through getters by the screens that show them.
 */
package easy.easyhelper.domain;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * Stored goods post; GoodsActivity queries by the exact field name "categoryid" and loads every
 * item's picture, so itemimage must be set.
 */
public class Item extends BmobObject {

    private String categoryid;
    private String itemname;
    private String itemdescn;
    private String itemcontact;
    private BmobFile itemimage;

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemdescn() {
        return itemdescn;
    }

    public void setItemdescn(String itemdescn) {
        this.itemdescn = itemdescn;
    }

    public String getItemcontact() {
        return itemcontact;
    }

    public void setItemcontact(String itemcontact) {
        this.itemcontact = itemcontact;
    }

    public BmobFile getItemimage() {
        return itemimage;
    }

    public void setItemimage(BmobFile itemimage) {
        this.itemimage = itemimage;
    }
}
