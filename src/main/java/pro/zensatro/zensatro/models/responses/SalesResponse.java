/*
 * Realm-stored sales block for an event: a header, a description and the Sale list read from the
 * JSON "actions" key, plus an eventId set by callers.
 */
package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import pro.zensatro.zensatro.models.content.Sale;

public class SalesResponse extends RealmObject {
    public static final String FIELD_EVENT_ID = "eventId";

    @SerializedName("header")
    private String header;
    @SerializedName("desc")
    private String desc;
    /**
     * This list has no initialiser, unlike those in the other list responses, so a missing
     * "actions" key leaves getSales returning null.
     */
    @SerializedName("actions")
    private RealmList<Sale> sales;
    private int eventId;

    public String getHeader() {
        return header;
    }

    public String getDesc() {
        return desc;
    }

    public RealmList<Sale> getSales() {
        return sales;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
