/*
 * Realm row linking a user id to an attendee id under its own int id. The FIELD_ constants spell
 * the field names for queries, and getNextKey supplies a value for setId.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.Realm;
import io.realm.RealmObject;

public class FavoriteAttendee extends RealmObject {
	public static final String FIELD_ID = "id";
	public static final String FIELD_USER_ID = "userId";
	public static final String FIELD_ATTENDEE_ID = "attendeeId";

	private int id;
	private int userId;
	private int attendeeId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getAttendeeId() {
		return attendeeId;
	}

	public void setAttendeeId(int attendeeId) {
		this.attendeeId = attendeeId;
	}

	// Returns 1 when no rows exist yet (max yields null)
	public static int getNextKey(Realm realm) {
		try {
			// Takes the current maximum id and adds one, so stored ids 1, 4 and 7 give 8; any
			// exception raised by the query also yields 1.
			Number maxId = realm.where(FavoriteAttendee.class).max(FIELD_ID);
			return maxId.intValue() + 1;
		} catch (Exception ex) {
			return 1;
		}
	}
}
