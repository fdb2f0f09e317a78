/*
 * Named group of hotels; the list defaults to empty.
 */
package de.zenvevan.data.hotel

data class HotelsGroup(var name: String? = null,
                       var hotels: ArrayList<Hotel> = arrayListOf())
