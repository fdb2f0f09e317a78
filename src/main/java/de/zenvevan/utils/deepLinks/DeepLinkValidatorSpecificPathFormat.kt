package de.zenvevan.utils.deepLinks

import android.net.Uri

/**
 * Links to a flow of the hotel rather than to content: <hotel>/<specific path>[/...], e.g.
 * https://<brand host>/hotel-name/book/4711. The main screen hands such a link (child.url) to the
 * server to resolve.
 */
class DeepLinkValidatorSpecificPathFormat(uri: Uri) {

    enum class SPECIFIC_PATHS(val pathSegment: String) {
        WALKIN_REGISTRATION("walkin_registration"),
        BOOK("book"),
        KIDS_CLUB_REGISTRATION("kids_club_registration")
    }

    /**
     * The flow the link starts; null when the link is not of this format.
     */
    val specificPath: SPECIFIC_PATHS? = uri.pathSegments.getOrNull(1)?.let { segment ->
        SPECIFIC_PATHS.values().firstOrNull { it.pathSegment == segment }
    }?.takeIf { isBrandLink(uri) }

    val isUriValid: Boolean = specificPath != null

    val parsedDeepLink: DeepLinkEntity? = if (isUriValid) {
        createDeepLinkEntity(uri.pathSegments[0], null, null, null, null, uri.toString())
    } else {
        null
    }
}
