/*
 * Groups optional strings for display, and every property defaults to null.
 */
package de.zenvevan.data.booking

import java.io.Serializable

data class AvailabilityTextsForDisplay(
    var bookButton: String? = null,
    var bookButtonIcon: String? = null,
    var availabilityState: String? = null) : Serializable
