/*
 * Holds one optional booking text, which stays null until it is set.
 */
package de.zenvevan.data.shoppingCart

class BookingTexts(var text: String? = null)
