/*
 * Gson wrapper for a JSON object whose "entertainments" array becomes the list; if that key is
 * absent, the list stays null.
 */
package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pro.zensatro.zensatro.models.content.entertainment.Entertainment;

public class EntertainmentsResponse {
    @SerializedName("entertainments")
    private List<Entertainment> entertainments;

    public List<Entertainment> getEntertainments() {
        return entertainments;
    }
}
