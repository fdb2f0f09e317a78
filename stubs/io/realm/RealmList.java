// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

import java.util.ArrayList;

/** A plain list. Like every list inside a model object, it is deep-copied when stored or read. */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
