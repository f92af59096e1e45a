/*
 * Realm entity for a hall, with id, name and placeId mapped from JSON keys and an eventId assigned
 * through setEventId. The FIELD_ constants name the fields for queries, and toString returns the
 * name.
 */
package pro.zensatro.zensatro.models.content.speech;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.R;

public class Hall extends RealmObject {
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_EVENT_ID = "eventId";

	@SerializedName("id")
	protected int id;
	@SerializedName("name")
	private String name;
	@SerializedName("placeId")
	private int placeId;
	private int eventId;

	public int getId() {
		return id;
	}

	public int getPlaceId() {
		return placeId;
	}

	public String getName() {
		return name;
	}

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	// Placeholder entry meaning "all halls"
	public static Hall getEmptyHall(Context context) {
		// Created with new, so the object is unmanaged by Realm; id is set to 0, and placeId and
		// eventId keep their default 0.
		Hall hall = new Hall();
		hall.id = 0;
		hall.name = context.getString(R.string.filters_halls_all);
		return hall;
	}

	@Override
	public String toString() {
		return name;
	}
}
