// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

/** Schema view over the model classes the store has seen in this process. */
public class RealmSchema {

    RealmSchema() {
    }

    /**
     * Returns the schema of the model class with this simple name, or null when no object of that
     * class has been stored or queried yet in this process (then nothing of it is stored either).
     */
    public RealmObjectSchema get(String className) {
        RealmStore.Meta meta = RealmStore.metaNamed(className);
        return meta == null ? null : new RealmObjectSchema(meta);
    }

    /** Drops every stored object of the class with this simple name. */
    public void remove(String className) {
        RealmStore.drop(className);
    }
}
