// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A handle on the one process-wide in-memory store ({@link RealmStore}). Each
 * {@link #getDefaultInstance()} call returns a new handle; closing it only makes it unusable.
 * Writes need a write transaction on the handle; only one transaction runs at a time in the
 * process (others wait), and reads wait for a running transaction of another thread to end.
 */
public class Realm implements Closeable {
    private boolean inTransaction;
    private boolean closed;

    private Realm() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Nothing to load or open: the store lives in memory. */
    public static void init(Context context) {
    }

    /** Accepted only; see {@link RealmConfiguration}. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        RealmStore.begin(this);
        inTransaction = true;
    }

    public void commitTransaction() {
        endTransaction(true);
    }

    /** Restores the store as it was when the transaction began. */
    public void cancelTransaction() {
        endTransaction(false);
    }

    private void endTransaction(boolean commit) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        inTransaction = false;
        RealmStore.end(commit);
    }

    /** Runs the transaction and commits it; if it throws, the transaction is cancelled and the exception rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        if (inTransaction) {
            commitTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a deep copy; see {@link RealmStore#insertOrUpdate}. */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        RealmStore.insertOrUpdate(this, Collections.singletonList(object));
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkOpen();
        RealmStore.insertOrUpdate(this, objects);
    }

    /** Deletes every stored object of the class; links to them become null or leave their lists. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        RealmStore.deleteClass(this, clazz);
    }

    /** Deep copies, detached from everything (query results are copies already). */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        return RealmStore.detach(realmObjects);
    }

    public RealmSchema getSchema() {
        checkOpen();
        return new RealmSchema();
    }

    /** Cancels a transaction still open on this handle. Closing twice does nothing. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
