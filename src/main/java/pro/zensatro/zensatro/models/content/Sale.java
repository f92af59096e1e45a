/*
 * Gson fills the annotated fields and Realm persists the offer. getLogo resolves the logo through
 * UriUtils.getImageUrl. The two boolean flags have setters so that an offer can be marked as
 * chosen and as sent.
 */
package pro.zensatro.zensatro.models.content;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * A sales offer; isSend tells that the user has already sent it, checked is the user's choice on
 * the screen.
 */
public class Sale extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("productDesc") private String productDesc;
    @SerializedName("desc") private String desc;
    /** "#RRGGBB" */
    @SerializedName("color") private String color;
    @SerializedName("logo") private String logo;
    @SerializedName("isSend") private boolean isSend;

    /**
     * checked has no SerializedName and is set by the client. It is still persisted like the other
     * fields, so a choice stays stored until something clears it.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returned unparsed; turning the string into a colour value is left to the caller.
     */
    public String getColor() {
        return color;
    }

    public String getLogo() {
        return UriUtils.getImageUrl(logo);
    }

    public boolean isSend() {
        return isSend;
    }

    /**
     * Marks the offer as sent locally only. On a managed object it must run inside a Realm write
     * transaction.
     */
    public void setSend(boolean send) {
        isSend = send;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Records the user's choice on this object. Like setSend, it needs a write transaction when
     * the object is managed.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
