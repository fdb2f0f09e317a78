package de.zenvevan.services.database.models

/**
 * A Realm model that stores a plain object: createRealmInstance fills this Realm object from it and
 * returns it, detachRealmInstance builds a new plain object from the stored fields.
 */
interface RealmPersistable<PojoType, out RealmType> {
    fun createRealmInstance(referenceObject: PojoType): RealmType
    fun detachRealmInstance(): PojoType
}
