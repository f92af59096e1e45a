package pro.zensatro.zensatro.models.content.speech;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * A file attached to a speech; size is the text the server shows, such as "1.2 MB".
 */
public class SpeechAttachment extends RealmObject {

    @SerializedName("name") private String name;
    /**
     * Stored as sent. getUrl turns it into a full address with the same helper used for images.
     */
    @SerializedName("url") private String url;
    /**
     * Shown as it is, since it holds no number to compute with.
     */
    @SerializedName("size") private String size;

    public String getName() {
        return name;
    }

    /** The full address of the file. */
    public String getUrl() {
        return UriUtils.getImageUrl(url);
    }

    public String getSize() {
        return size;
    }
}
