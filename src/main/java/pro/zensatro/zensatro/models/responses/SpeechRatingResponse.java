package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

/**
 * A speech's average rating as the server writes it, such as "4.5" (SpeechApi.getSpeechRating).
 */
public class SpeechRatingResponse {

    /**
     * Kept as a string, so a missing key gives null rather than 0.
     */
    @SerializedName("rating") private String rating;

    public String getRating() {
        return rating;
    }
}
