// In-memory stand-in for Realm's io.realm.RealmList class, written for this project.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** A plain list; Gson fills it through the no-arg constructor and add. */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        super(Arrays.asList(items));
    }
}
