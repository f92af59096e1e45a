/*
 * Holds one entertainment place read from JSON: name, address, phone, description and picture.
 * Only the picture getter changes the data, passing the stored value through UriUtils.getImageUrl.
 */
package pro.zensatro.zensatro.models.content.entertainment;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.support.utils.UriUtils;

public class EntertainmentRecord extends RealmObject {

    @SerializedName("name")
    private String name;

    @SerializedName("addr")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("description")
    private String description;

    /**
     * Kept as received; getPicture builds the image URL from it on each read.
     */
    @SerializedName("picture")
    private String picture;

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getDescription() {
        return this.description;
    }

    public String getPicture() {
        return UriUtils.getImageUrl(this.picture);
    }
}
