// In-memory stand-in for Realm's io.realm.RealmConfiguration class, written for this project.
package io.realm;

/** Accepted for the calls the app makes; the in-memory store has no schema or file to configure. */
public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder schemaVersion(long version) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
