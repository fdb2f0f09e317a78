/*
 * A category with a string id, a name and a selected flag.
 */
package de.zenvevan.data.experiencePlatform

class ExperiencePlatformCategory(
    var id: String? = null,
    var name: String? = null,
    var selected: Boolean = false
)
