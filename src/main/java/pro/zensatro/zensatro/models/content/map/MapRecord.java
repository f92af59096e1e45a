/*
 * Holds one stand of the map as Gson reads it from JSON and Realm stores it; every field is
 * read-only here, so a record changes only when a fresh copy from the server replaces it.
 */
package pro.zensatro.zensatro.models.content.map;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A stand on the map: a rectangle in the image's pixels, and the partner on it (0 for none).
 */
public class MapRecord extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("partnerId") private int partnerId;
    @SerializedName("name") private String name;
    @SerializedName("standNumber") private String standNumber;
    /**
     * The rectangle runs from x to x + width and from y to y + height, so a record with x 40 and
     * width 100 covers pixels 40 to 140 across.
     */
    @SerializedName("x") private int x;
    @SerializedName("y") private int y;
    @SerializedName("width") private int width;
    @SerializedName("height") private int height;

    public int getId() {
        return id;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getName() {
        return name;
    }

    public String getStandNumber() {
        return standNumber;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
