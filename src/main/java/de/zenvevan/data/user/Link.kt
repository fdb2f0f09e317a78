package de.zenvevan.data.user

import java.io.Serializable

/**
 * A link of the user's account; identifier is the key it is looked up by.
 */
data class Link(
    var identifier: String? = null,
    var label: String? = null,
    var url: String? = null
) : Serializable
