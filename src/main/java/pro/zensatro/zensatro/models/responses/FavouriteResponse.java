package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One favourite of the user: recId is the id of the record (a speech for nodeId 20).
 */
public class FavouriteResponse {

    /**
     * Gson leaves this 0 when the answer has no recId.
     */
    @SerializedName("recId") private int recId;

    public int getRecId() {
        return recId;
    }
}
