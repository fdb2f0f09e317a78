/*
 * Holds a UserHotelStay as an embedded Realm object, copying name, slug and hotelId in and out
 * through the RealmPersistable methods.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.UserHotelStay
import de.zenvevan.services.database.models.RealmPersistable

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * Fields are non-null, defaulting to empty strings and 0, and keep these values until
 * createRealmInstance overwrites them.
 */
@RealmClass(embedded = true)
open class UserHotelStayRealm(
    var name: String = "",
    var slug: String = "",
    var hotelId: Int = 0,
) : RealmObject(), RealmPersistable<UserHotelStay, UserHotelStayRealm> {

    override fun createRealmInstance(referenceObject: UserHotelStay): UserHotelStayRealm {
        name = referenceObject.name
        slug = referenceObject.slug
        hotelId = referenceObject.hotelId
        return this
    }

    override fun detachRealmInstance(): UserHotelStay {
        return UserHotelStay().apply {
            name = this@UserHotelStayRealm.name
            slug = this@UserHotelStayRealm.slug
            hotelId = this@UserHotelStayRealm.hotelId
        }
    }
}
