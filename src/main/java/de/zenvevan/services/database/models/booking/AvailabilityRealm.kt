/*
 * Copies a booking Availability into an embedded Realm object and back, field by field. The nested
 * display texts go through AvailabilityTextsForDisplayRealm in both directions, and a missing
 * texts object stays null either way.
 */
package de.zenvevan.services.database.models.booking

import de.zenvevan.data.booking.Availability
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class AvailabilityRealm(
    var id: Long = 0,
    var textsForDisplay: AvailabilityTextsForDisplayRealm? = null,
    var kidsClubEnabled: Boolean? = false,
    var availabilityState: String = ""
) : RealmObject(), RealmPersistable<Availability, AvailabilityRealm> {

    /**
     * Fills the receiver rather than a new object and returns it, so it is called on a freshly
     * built instance, as is done for the nested texts.
     */
    override fun createRealmInstance(referenceObject: Availability): AvailabilityRealm {
        id = referenceObject.id
        textsForDisplay = referenceObject.textsForDisplay?.let {
            AvailabilityTextsForDisplayRealm().createRealmInstance(it)
        }
        kidsClubEnabled = referenceObject.kidsClubEnabled
        availabilityState = referenceObject.availabilityState
        return this
    }

    override fun detachRealmInstance(): Availability {
        return Availability().apply {
            this.id = this@AvailabilityRealm.id
            this.textsForDisplay = this@AvailabilityRealm.textsForDisplay?.detachRealmInstance()
            this.kidsClubEnabled = this@AvailabilityRealm.kidsClubEnabled
            this.availabilityState = this@AvailabilityRealm.availabilityState
        }
    }
}
