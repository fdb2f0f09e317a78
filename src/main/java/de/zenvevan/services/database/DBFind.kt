/*
 * Finds Realm objects either by primary key or by any named field. The primary key name is read
 * from the Realm schema and memoized per class. The public overloads fix the key type to String or
 * Long, so the private generic finder only ever receives those two.
 */
package de.zenvevan.services.database

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults
import java.util.Hashtable

@Suppress("unused")
object DBFind {
    /**
     * Only found names are stored, so a class without a primary key is looked up in the schema
     * again on every call.
     */
    private val primaryKeyMap = Hashtable<Class<out RealmModel>, String>()
    private fun getPrimaryKeyName(realm: Realm, clazz: Class<out RealmModel>): String? {
        primaryKeyMap[clazz]?.let { return it }
        // The schema is searched by the class's simple name; if the class is absent or has no
        // primary key, null is returned and the lookup yields null.
        realm.schema.get(clazz.simpleName)?.let {
            if (!it.hasPrimaryKey())
                return null
            val primaryKeyName = it.primaryKey

            primaryKeyMap.put(clazz, primaryKeyName)
            return primaryKeyName
        }
        return null
    }

    private fun <E : RealmModel, TKeyValue> findByPrimaryKey(realm: Realm, clazz: Class<E>, keyValue: TKeyValue?): E? {
        val primaryKeyName = getPrimaryKeyName(realm, clazz)
        if (primaryKeyName != null)
            // Any non-String key is cast to Long, which matches the only other type the public
            // overloads pass.
            return when (keyValue) {
                is String -> realm.where(clazz).equalTo(primaryKeyName, keyValue).findFirst()
                else -> realm.where(clazz).equalTo(primaryKeyName, keyValue as Long).findFirst()
            }
        return null
    }

    fun <E : RealmModel> byPrimaryKey(realm: Realm, clazz: Class<E>, value: String): E? = findByPrimaryKey(realm, clazz, value)

    fun <E : RealmModel> byPrimaryKey(realm: Realm, clazz: Class<E>, value: Long): E? = findByPrimaryKey(realm, clazz, value)

    /**
     * Returns every match for the field and value, which may be an empty result.
     */
    fun <E : RealmModel> byKey(realm: Realm, clazz: Class<E>, key: String, keyValue: String): RealmResults<E> {
        return realm.where(clazz).equalTo(key, keyValue).findAll()
    }

    fun <E : RealmModel> byKey(realm: Realm, clazz: Class<E>, key: String, keyValue: Long): RealmResults<E> {
        return realm.where(clazz).equalTo(key, keyValue).findAll()
    }

}
