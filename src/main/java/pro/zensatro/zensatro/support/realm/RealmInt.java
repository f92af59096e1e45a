package pro.zensatro.zensatro.support.realm;

import io.realm.RealmObject;

/**
 * An int stored in a RealmList, which holds models only (JSON: a plain number, see
 * RealmIntTypeAdapter).
 */
public class RealmInt extends RealmObject {

    private int value;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public RealmInt() {
    }

    public RealmInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
