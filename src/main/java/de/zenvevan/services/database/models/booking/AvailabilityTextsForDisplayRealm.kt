/*
 * Holds the button label, button icon and state text shown for an availability as an embedded
 * Realm object, which exists only inside an owning parent such as AvailabilityRealm. Conversion
 * copies the three nullable strings unchanged in each direction.
 */
package de.zenvevan.services.database.models.booking

import de.zenvevan.data.booking.AvailabilityTextsForDisplay
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class AvailabilityTextsForDisplayRealm(
    var bookButton: String? = null,
    var bookButtonIcon: String? = null,
    var availabilityState: String? = null
) : RealmObject(), RealmPersistable<AvailabilityTextsForDisplay, AvailabilityTextsForDisplayRealm> {

    /**
     * Overwrites the receiver's three fields, replacing any earlier values, and returns the same
     * instance.
     */
    override fun createRealmInstance(referenceObject: AvailabilityTextsForDisplay): AvailabilityTextsForDisplayRealm {
        bookButton = referenceObject.bookButton
        bookButtonIcon = referenceObject.bookButtonIcon
        availabilityState = referenceObject.availabilityState
        return this
    }

    override fun detachRealmInstance(): AvailabilityTextsForDisplay {
        return AvailabilityTextsForDisplay().apply {
            this.bookButton = this@AvailabilityTextsForDisplayRealm.bookButton
            this.bookButtonIcon = this@AvailabilityTextsForDisplayRealm.bookButtonIcon
            this.availabilityState = this@AvailabilityTextsForDisplayRealm.availabilityState
        }
    }
}
