// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Read-only list of copies of the matching stored objects, taken when the query ran. */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Deletes the stored objects these results were read from (needs a write transaction on the
     * handle that ran the query) and empties the results. Returns false if there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        if (items.isEmpty()) {
            return false;
        }
        for (E item : items) {
            RealmStore.deleteObject(realm, item);
        }
        items.clear();
        return true;
    }
}
