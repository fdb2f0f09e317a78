/*
 * Maps an interests group field by field between InterestsGroup and its Realm record, keyed by id.
 * The @RealmField annotation fixes the stored column name of the checked flag as "checked".
 */
package de.zenvevan.services.database.models

import de.zenvevan.data.InterestsGroup

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class InterestsGroupRealm (
        @PrimaryKey open var id: Long = 0,
        open var name: String? = null,
        open var iconUrl: String? = null,
        @RealmField("checked")
        open var checked: Boolean = false) : RealmObject(), RealmPersistable<InterestsGroup, InterestsGroupRealm> {

    /**
     * The id is copied as well, so two groups with the same id map to the same primary key.
     */
    override fun createRealmInstance(referenceObject: InterestsGroup): InterestsGroupRealm {
        id = referenceObject.id
        name = referenceObject.name
        iconUrl = referenceObject.iconUrl
        checked = referenceObject.checked
        return this
    }

    override fun detachRealmInstance(): InterestsGroup {
        val entity = InterestsGroup()
        entity.id = id
        entity.name = name
        entity.iconUrl = iconUrl
        entity.checked = checked
        return entity
    }

}
