/*
 * Phone number paired with an optional display label.
 */
package de.zenvevan.data.hotel

data class PhoneNumber(var label: String? = null,
                       var number: String? = null)
