// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm;

/** Schema of one model class. */
public class RealmObjectSchema {
    private final RealmStore.Meta meta;

    RealmObjectSchema(RealmStore.Meta meta) {
        this.meta = meta;
    }

    public boolean hasPrimaryKey() {
        return meta.primaryKey != null;
    }

    /** Query name of the @PrimaryKey field: its @RealmField name if it has one, else the field name. */
    public String getPrimaryKey() {
        if (meta.primaryKey == null) {
            throw new IllegalStateException(meta.type.getSimpleName() + " does not have a primary key.");
        }
        return meta.queryName(meta.primaryKey);
    }
}
