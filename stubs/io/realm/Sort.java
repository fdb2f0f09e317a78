// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

/** Sort order for {@link RealmQuery#sort(String, Sort)}; ascending puts nulls first. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
