/*
 * Converts a UserStay to and from an embedded Realm record that stores its dates as strings.
 * createRealmInstance copies a UserStay's fields into this instance and returns it, and
 * detachRealmInstance builds a new UserStay from the stored fields; both also convert the nested
 * hotel stay.
 */
package de.zenvevan.services.database.models.user

import de.zenvevan.data.user.UserStay
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.joda.time.DateTime

/**
 * Embedded, so a record of this type is stored only inside a parent Realm object and not as a
 * standalone row.
 */
@RealmClass(embedded = true)
open class UserStayRealm(

        var startsOn: String? = null,

        var endsOn: String? = null,

        var reservationNumber: String = "",

        var hotelStay: UserHotelStayRealm? = null,

        var kidsClubGdprKidsConsentedAt: String? = null,

        var currentStay: Boolean? = false,

        var kidsClubStayValid: Boolean? = false) : RealmObject(), RealmPersistable<UserStay, UserStayRealm> {

    override fun createRealmInstance(referenceObject: UserStay): UserStayRealm {
        // DateTime.toString writes ISO-8601 text, which DateTime.parse in detachRealmInstance
        // reads back, so the two methods must keep using matching formats.
        startsOn = referenceObject.startsOn?.toString()
        endsOn = referenceObject.endsOn?.toString()
        reservationNumber = referenceObject.reservationNumber
        hotelStay = referenceObject.hotelStay?.let { UserHotelStayRealm().createRealmInstance(it) }
        kidsClubGdprKidsConsentedAt = referenceObject.kidsClubGdprKidsConsentedAt
        currentStay = referenceObject.currentStay
        kidsClubStayValid = referenceObject.kidsClubStayValid
        // Returns the receiver, so a caller writes UserStayRealm().createRealmInstance(stay) to
        // get a filled record.
        return this
    }

    override fun detachRealmInstance(): UserStay {
        return UserStay().apply {
            // A null stored string stays null; a non-ISO string would make parse throw here.
            startsOn = this@UserStayRealm.startsOn?.let { DateTime.parse(it) }
            endsOn = this@UserStayRealm.endsOn?.let { DateTime.parse(it) }
            reservationNumber = this@UserStayRealm.reservationNumber
            hotelStay = this@UserStayRealm.hotelStay?.detachRealmInstance()
            kidsClubGdprKidsConsentedAt = this@UserStayRealm.kidsClubGdprKidsConsentedAt
            currentStay = this@UserStayRealm.currentStay
            kidsClubStayValid = this@UserStayRealm.kidsClubStayValid
        }
    }

}
