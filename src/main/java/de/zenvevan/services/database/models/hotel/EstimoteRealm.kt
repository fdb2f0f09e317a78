/*
 * Embedded holder for an Estimote app id and API token, copied field by field into and out of the
 * plain Estimote.
 */
package de.zenvevan.services.database.models.hotel

import de.zenvevan.data.hotel.Estimote
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class EstimoteRealm(
    var estimoteApiAppId: String? = null,
    var estimoteApiToken: String? = null
) : RealmObject(), RealmPersistable<Estimote, EstimoteRealm> {

    override fun createRealmInstance(referenceObject: Estimote): EstimoteRealm {
        estimoteApiAppId = referenceObject.estimoteApiAppId
        estimoteApiToken = referenceObject.estimoteApiToken
        return this
    }

    override fun detachRealmInstance(): Estimote {
        // Both arguments are Strings passed by position, so swapping their order here would still
        // compile without error.
        return Estimote(estimoteApiAppId, estimoteApiToken)
    }
}
