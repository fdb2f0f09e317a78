/*
 * Keeps one image and text pair of a buffet info section as an embedded Realm object, copying both
 * nullable strings unchanged when converting in either direction.
 */
package de.zenvevan.services.database.models.buffet

import de.zenvevan.data.buffet.BuffetInfoContent
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class BuffetInfoContentRealm(
    var image: String? = null,
    var text: String? = null
) : RealmObject(), RealmPersistable<BuffetInfoContent, BuffetInfoContentRealm> {

    /**
     * Sets both fields on the receiver and returns it rather than creating a new object.
     */
    override fun createRealmInstance(referenceObject: BuffetInfoContent): BuffetInfoContentRealm {
        image = referenceObject.image
        text = referenceObject.text
        return this
    }

    override fun detachRealmInstance(): BuffetInfoContent {
        return BuffetInfoContent().apply {
            this.image = this@BuffetInfoContentRealm.image
            this.text = this@BuffetInfoContentRealm.text
        }
    }
}
