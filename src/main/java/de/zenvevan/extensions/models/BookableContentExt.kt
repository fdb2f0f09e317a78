/*
 * Maps a booking availability state string to a color resource, and pairs that color with the
 * display text for the state.
 */
package de.zenvevan.extensions.models

import de.zenvevan.R
import de.zenvevan.data.booking.Availability
import de.zenvevan.data.booking.BookableContent

/**
 * Any state not listed, or a null availability, falls back to R.color.font_gray_dark.
 */
fun BookableContent.getColorIdByBookableState(availability: Availability?) =
	when (availability?.availabilityState) {
		"available" -> R.color.booking_state_available
		"few_places_left" -> R.color.booking_state_few_places_left
		"user_has_active_booking" -> R.color.booking_state_user_has_active_booking
		"canceled" -> R.color.booking_state_canceled
		"not_yet_bookable" -> R.color.booking_state_not_yet_bookable
		"sold_out" -> R.color.booking_state_sold_out
		"not_bookable_anymore" -> R.color.booking_state_not_bookable_anymore
		else -> R.color.font_gray_dark
	}

fun BookableContent.getBookingStateTextAndColor(): kotlin.Pair<String?, Int> {
	var textForDisplay: String? = null
	// Stays 0, which is not a valid resource id, when availability is null, so callers must check
	// it before use.
	var colorId = 0

	availability?.let { availability ->
		textForDisplay = availability.textsForDisplay?.availabilityState
		colorId = getColorIdByBookableState(availability)
	}
	return textForDisplay to colorId
}
