/*
 * Stores a PinboardProfile as an embedded Realm object. createRealmInstance copies the four
 * profile fields into this instance and returns it, and detachRealmInstance copies them back into
 * a new PinboardProfile that is separate from this Realm object.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.PinboardProfile
import de.zenvevan.services.database.models.RealmPersistable

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class PinboardProfileRealm(
    var name: String? = null,
    var imageUrl: String? = null,
    var email: String? = null,
    var isRegistered: Boolean = false
) : RealmObject(), RealmPersistable<PinboardProfile, PinboardProfileRealm> {

    override fun createRealmInstance(referenceObject: PinboardProfile): PinboardProfileRealm {
        name = referenceObject.name
        imageUrl = referenceObject.imageUrl
        email = referenceObject.email
        // Unlike the string fields, isRegistered cannot be null, and a fresh instance holds false
        // until this copy runs.
        isRegistered = referenceObject.isRegistered
        return this
    }

    override fun detachRealmInstance(): PinboardProfile {
        return PinboardProfile().apply {
            name = this@PinboardProfileRealm.name
            imageUrl = this@PinboardProfileRealm.imageUrl
            email = this@PinboardProfileRealm.email
            isRegistered = this@PinboardProfileRealm.isRegistered
        }
    }
}
