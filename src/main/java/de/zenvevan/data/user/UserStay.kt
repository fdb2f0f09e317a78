package de.zenvevan.data.user

import org.joda.time.DateTime
import java.io.Serializable

/**
 * A reservation of the user at one of the brand's hotels.
 */
class UserStay(
    var startsOn: DateTime? = null,
    var endsOn: DateTime? = null,
    var reservationNumber: String = "",
    var hotelStay: UserHotelStay? = null,
    var kidsClubGdprKidsConsentedAt: String? = null,
    var currentStay: Boolean? = false,
    var kidsClubStayValid: Boolean? = false
) : Serializable
