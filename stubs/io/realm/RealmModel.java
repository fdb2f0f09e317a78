// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

/** Marker for model classes; the models here extend RealmObject, which implements it. */
public interface RealmModel {
}
