package pro.zensatro.zensatro.models.content.socials;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A social network page linked to the user's profile; network is the uLogin name of its
 * SocialNetwork.
 */
public class SocialLink extends RealmObject {

    /**
     * This must equal a network's uLogin name string for the link to be matched to that network.
     */
    @SerializedName("network") private String network;
    @SerializedName("url") private String url;

    public String getNetwork() {
        return network;
    }

    public String getUrl() {
        return url;
    }
}
