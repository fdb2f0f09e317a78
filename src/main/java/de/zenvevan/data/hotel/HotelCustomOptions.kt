/*
 * Custom hotel options; venueClosed stays null when not set.
 */
package de.zenvevan.data.hotel

data class HotelCustomOptions(var venueClosed: Boolean? = null)
