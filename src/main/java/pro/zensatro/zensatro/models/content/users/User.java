/*
 * Holds the signed-in user's account as Gson reads it and Realm stores it; every field is
 * read-only here, so the profile changes only when a new copy from the server replaces it. The
 * avatar path is resolved through UriUtils.getImageUrl on each read.
 */
package pro.zensatro.zensatro.models.content.users;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import pro.zensatro.zensatro.models.content.socials.SocialLink;

import pro.zensatro.zensatro.support.utils.UriUtils;

/**
 * The signed-in user's account.
 */
public class User extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("email") private String email;
    @SerializedName("avatarUrl") private String avatar;
    /** False for an account made by a promo code: the profile then offers to set a password. */
    @SerializedName("hasPassword") private boolean hasPassword;
    /**
     * Both start as empty lists, which stay when the JSON omits the key, since Gson builds the
     * object through its no-argument constructor; an explicit null still replaces them.
     */
    @SerializedName("fields") private RealmList<AdditionalField> fields = new RealmList<>();
    @SerializedName("socials") private RealmList<SocialLink> socials = new RealmList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return UriUtils.getImageUrl(avatar);
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public RealmList<AdditionalField> getFields() {
        return fields;
    }

    public RealmList<SocialLink> getSocials() {
        return socials;
    }
}
