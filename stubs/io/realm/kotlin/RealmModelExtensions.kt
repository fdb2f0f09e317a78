// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

/** Deletes the stored object this one was read from; see RealmObject.deleteFromRealm(RealmModel). */
fun RealmModel.deleteFromRealm() {
    RealmObject.deleteFromRealm(this)
}
