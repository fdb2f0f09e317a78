/*
 * A video's stream and thumbnail URLs, both nullable and serializable.
 */
package de.zenvevan.data

import java.io.Serializable

class VideoStream(
    var url: String? = null,
    var thumbnailUrl: String? = null
) : Serializable
