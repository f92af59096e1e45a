/*
 * Realm row linking a user id to a partner id under its own int id. The FIELD_ constants spell the
 * field names for queries, and getNextKey supplies a value for setId.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.Realm;
import io.realm.RealmObject;

public class FavoritePartner extends RealmObject {
	public static final String FIELD_ID = "id";
	public static final String FIELD_USER_ID = "userId";
	public static final String FIELD_PARTNER_ID = "partnerId";

	private int id;
	private int userId;
	private int partnerId;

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

	public int getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}

	// Returns 1 when no rows exist yet (max yields null)
	public static int getNextKey(Realm realm) {
		try {
			// Takes the current maximum id and adds one, so stored ids 2 and 5 give 6; any
			// exception raised by the query also yields 1.
			Number maxId = realm.where(FavoritePartner.class).max(FIELD_ID);
			return maxId.intValue() + 1;
		} catch (Exception ex) {
			return 1;
		}
	}
}
