// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

/** Base class of the model classes (open Kotlin classes with a no-argument constructor). */
public abstract class RealmObject implements RealmModel {

    /** Deletes the stored object this copy was read from; see {@link #deleteFromRealm(RealmModel)}. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /**
     * Deletes the stored object that {@code object} was read from in the current write transaction
     * (an embedded object is unlinked from its parent, also in copies read in this transaction);
     * otherwise the stored object with the same primary key.
     *
     * @throws IllegalStateException outside a write transaction on this thread
     * @throws IllegalArgumentException if the object was not read in this transaction and its class
     *         has no primary key
     */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore.deleteObject(null, object);
    }
}
