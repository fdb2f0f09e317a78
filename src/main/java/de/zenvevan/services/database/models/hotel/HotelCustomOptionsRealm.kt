/*
 * Embedded copy of a hotel's custom options, which here is only the nullable venueClosed flag.
 */
package de.zenvevan.services.database.models.hotel

import de.zenvevan.data.hotel.HotelCustomOptions
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class HotelCustomOptionsRealm(
    var venueClosed: Boolean? = null
) : RealmObject(), RealmPersistable<HotelCustomOptions, HotelCustomOptionsRealm> {

    override fun createRealmInstance(referenceObject: HotelCustomOptions): HotelCustomOptionsRealm {
        // venueClosed is a nullable Boolean, so an unknown value stays null instead of becoming
        // false in the database.
        venueClosed = referenceObject.venueClosed
        return this
    }

    override fun detachRealmInstance(): HotelCustomOptions {
        return HotelCustomOptions(venueClosed)
    }
}
