package pro.zensatro.zensatro.models.content.speech;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.R;

/**
 * A venue of the event; its halls name it by placeId. nameShort is the code shown before a hall's
 * name when an event has several places.
 */
public class Place extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("nameShort") private String nameShort;

    /** Set by the client. */
    private int eventId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameShort() {
        return nameShort;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    // Placeholder entry meaning "all places"
    public static Place getEmptyPlace(Context context) {
        // Built outside Realm with id left at 0 and eventId unset. It is never added to the
        // database.
        Place place = new Place();
        place.name = context.getString(R.string.filters_place_all);
        return place;
    }

    /**
     * A list adapter such as ArrayAdapter shows each item by toString, so this is the text of each
     * place entry.
     */
    @Override
    public String toString() {
        return name;
    }
}
