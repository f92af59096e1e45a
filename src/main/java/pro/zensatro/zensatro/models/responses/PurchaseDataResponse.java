/*
 * Realm-stored holder for a parsed "purchases" array, tagged with an event ID through setEventId;
 * FIELD_EVENT_ID names that field for queries. The list starts empty, so an absent key leaves it
 * empty rather than null.
 */
package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import pro.zensatro.zensatro.models.content.quest.Purchase;

public class PurchaseDataResponse extends RealmObject {
    public static final String FIELD_EVENT_ID = "eventId";

    @SerializedName("purchases")
    private RealmList<Purchase> purchases = new RealmList<>();
    private int eventId;

    public RealmList<Purchase> getPurchases() {
        return purchases;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
