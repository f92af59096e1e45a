/*
 * Holds a prize of the quest shop, read from JSON by Gson and stored by Realm; nothing here can
 * change it, and the image path is resolved through UriUtils.getImageUrl on each read rather than
 * stored resolved.
 */
package pro.zensatro.zensatro.models.content.quest;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * A prize bought with quest points.
 */
public class Purchase extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("desc") private String desc;
    @SerializedName("image") private String image;
    @SerializedName("points") private int points;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return UriUtils.getImageUrl(image);
    }

    public int getPoints() {
        return points;
    }
}
