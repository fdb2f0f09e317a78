// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm.log;

/** The stand-in logs nothing, so the level is ignored. */
public final class RealmLog {

    private RealmLog() {
    }

    public static void setLevel(int level) {
    }
}
