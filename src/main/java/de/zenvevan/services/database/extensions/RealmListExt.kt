/*
 * Converts between plain data objects and Realm models, one element or whole lists at a time,
 * keeping list order. Model conversion goes through RealmPersistable: a fresh Realm object is
 * created by reflection and filled by createRealmInstance, and detachRealmInstance turns it back.
 * String and primitive lists are copied element for element, and an empty input gives an empty
 * result.
 */
package de.zenvevan.services.database.extensions

import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList

fun <PojoType, RealmType : RealmPersistable<PojoType, RealmType>> PojoType.convertToRealm(entityClass: Class<RealmType>): RealmType {
    // newInstance needs an accessible no-argument constructor on the model class and throws
    // without one.
    val reamlInstance: RealmType = entityClass.newInstance()
    return reamlInstance.createRealmInstance(this)
}

fun <PojoType, RealmType : RealmPersistable<PojoType, RealmType>> ArrayList<PojoType>.convertToRealmList(entityClass: Class<RealmType>): RealmList<RealmType> {
    val realmList = RealmList<RealmType>()

    this.forEach { pojo ->
        realmList.add(pojo.convertToRealm(entityClass))
    }

    return realmList
}

fun <PojoType, RealmType : RealmPersistable<PojoType, RealmType>> RealmList<RealmType>.detachRealmList(): ArrayList<PojoType> {
    val pojosList = ArrayList<PojoType>()

    this.forEach { realmType ->
        pojosList.add(realmType.detachRealmInstance())
    }

    return pojosList
}

fun ArrayList<String>.convertToRealmList(): RealmList<String> {
    val typesList = RealmList<String>()

    this.forEach { type ->
        typesList.add(type)
    }

    return typesList
}

fun RealmList<String>.detachRealmListString(): ArrayList<String> {
    val types = ArrayList<String>()

    this.forEach { type: String ->
        types.add(type)
    }

    return types
}

fun <T> ArrayList<T>.convertToPrimitivesRealmList(): RealmList<T> {
    val typesList = RealmList<T>()
    typesList.addAll(this)

    return typesList
}

fun <T> RealmList<T>.detachPrimitivesRealmList(): ArrayList<T> {
    val types = ArrayList<T>()
    types.addAll(this)

    return types
}
