/*
 * Answers login and stay questions about a user: login state comes from its providers, and stays
 * are matched to a hotel by slug.
 */
package de.zenvevan.extensions.models

import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.user.User
import de.zenvevan.data.user.UserStay

fun User.hasLoginProviders() = loginProviders.isNotEmpty()

fun User.isAccountLogged(): Boolean = this.loginProviders.firstLoggedProvider() != null

/**
 * Slugs are compared with null-safe equality, so a null hotel matches stays whose hotelStay or
 * slug is null. The first match wins through a non-local return.
 */
fun User.getFirstValidStayReservation(hotel: Hotel?): String? =
        stays.forEach { item -> if (item.hotelStay?.slug == hotel?.slug) return item.reservationNumber }.let { null }

fun User.getStayForHotel(hotel: Hotel?): UserStay? =
        stays.forEach { item -> if (item.hotelStay?.slug == hotel?.slug) return item }.let { null }

fun User.getCurrentStayForHotel(hotel: Hotel?): UserStay? =
        stays.forEach { item -> if (item.hotelStay?.slug == hotel?.slug && item.currentStay == true) return item }.let { null }

fun User.hasManadatoryLoginProvidersForPinboard(): Boolean {
    return this.loginConfiguration?.pinboardRequiresLoginWith.isNullOrEmpty().not()
}
