/*
 * An interest group with name, icon URL and checked flag.
 */
package de.zenvevan.data

class InterestsGroup(
    var id: Long = 0,
    var name: String? = null,
    var iconUrl: String? = null,
    var checked: Boolean = false
)
