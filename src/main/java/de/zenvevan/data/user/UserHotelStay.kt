/*
 * Serializable hotel reference for a stay, defaulting to empty strings and hotelId 0.
 */
package de.zenvevan.data.user

import java.io.Serializable

class UserHotelStay(
    var name: String = "",
    var slug: String = "",
    var hotelId: Int = 0
) : Serializable
