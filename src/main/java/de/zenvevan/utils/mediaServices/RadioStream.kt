/*
 * A serializable holder for one stream's address and display texts.
 */
package de.zenvevan.utils.mediaServices

import java.io.Serializable

data class RadioStream(
        var url: String? = null,
        var title: String? = null,
        var subtitle: String? = null
) : Serializable
