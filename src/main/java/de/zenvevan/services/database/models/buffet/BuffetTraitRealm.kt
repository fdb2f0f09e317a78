/*
 * Converts one trait, made of an image and a title, between BuffetTrait and an embedded Realm
 * object, which Realm keeps only inside a parent such as BuffetItemRealm's traits list.
 */
package de.zenvevan.services.database.models.buffet

import de.zenvevan.data.buffet.BuffetTrait
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class BuffetTraitRealm(
    var image: String? = null,
    var title: String? = null
): RealmObject(),
    RealmPersistable<BuffetTrait, BuffetTraitRealm> {

    /**
     * Fills the receiver itself and returns it.
     */
    override fun createRealmInstance(referenceObject: BuffetTrait): BuffetTraitRealm {
        image = referenceObject.image
        title = referenceObject.title
        return this
    }

    override fun detachRealmInstance(): BuffetTrait {
        val buffetTrait = BuffetTrait()
        buffetTrait.image = image
        buffetTrait.title = title
        return buffetTrait
    }
}
