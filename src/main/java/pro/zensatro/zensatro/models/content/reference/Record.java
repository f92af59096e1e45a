/*
 * Realm-stored reference entry that Gson fills from JSON through the @SerializedName keys,
 * exposing name, address, phone, description and picture through read-only getters. The
 * realmGet$/realmSet$ pairs implement the Realm proxy interface by reading or writing the same
 * private fields, so both paths see one set of values.
 */
package pro.zensatro.zensatro.models.content.reference;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RecordRealmProxyInterface;

import pro.zensatro.zensatro.support.utils.UriUtils;

public class Record extends RealmObject implements RecordRealmProxyInterface {

    @SerializedName("name")
    private String name;
    /**
     * The JSON key is "addr", not "address"; changing the key here changes which JSON field Gson
     * reads into this one.
     */
    @SerializedName("addr")
    private String address;
    @SerializedName("phone")
    private String phone;
    @SerializedName("description")
    private String description;
    @SerializedName("picture")
    private String picture;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        // Passes the stored picture through UriUtils.getImageUrl and returns that result, while
        // realmGet$picture returns the raw stored string.
        return UriUtils.getImageUrl(picture);
    }

    @Override public String realmGet$name() { return name; }
    @Override public void realmSet$name(String value) { name = value; }
    @Override public String realmGet$description() { return description; }
    @Override public void realmSet$description(String value) { description = value; }
    @Override public String realmGet$picture() { return picture; }
    @Override public void realmSet$picture(String value) { picture = value; }
    @Override public String realmGet$address() { return address; }
    @Override public void realmSet$address(String value) { address = value; }
    @Override public String realmGet$phone() { return phone; }
    @Override public void realmSet$phone(String value) { phone = value; }
}
