/*
 * Realm entity for a section, with id and name mapped from JSON keys and an eventId assigned
 * through setEventId. The FIELD_ constants name the fields for queries, and toString returns the
 * name.
 */
package pro.zensatro.zensatro.models.content.speech;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.R;

public class Section extends RealmObject {
	public static final String FIELD_ID = "id";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_EVENT_ID = "eventId";

	@SerializedName("id")
	protected int id;
	@SerializedName("name")
	private String name;
	private int eventId;

	public int getId() {
		return id;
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

	@Override
	public String toString() {
		return this.name;
	}

	// Placeholder entry meaning "all sections"
	public static Section getEmptySection(Context context) {
		// Created with new, so the object is unmanaged by Realm; id is set to 0, eventId keeps its
		// default 0, and the name comes from a string resource.
		Section section = new Section();
		section.id = 0;
		section.name = context.getString(R.string.filters_section_all);
		return section;
	}
}
