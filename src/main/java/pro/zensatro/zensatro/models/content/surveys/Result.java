package pro.zensatro.zensatro.models.content.surveys;

import com.google.gson.annotations.SerializedName;

/**
 * The share of votes, 0 to 100, of the answer with this id.
 */
public class Result {

    @SerializedName("id") private int id;
    @SerializedName("percent") private int percent;

    public int getId() {
        return id;
    }

    /**
     * Only whole numbers are possible, so three equal shares cannot each be 33⅓ and at best come
     * out as 33, 33, 34.
     */
    public int getPercent() {
        return percent;
    }
}
