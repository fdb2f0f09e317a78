package de.zenvevan.utils.deepLinks

import android.net.Uri
import de.zenvevan.managers.DeepLinksManager
import de.zenvevan.utils.MainMenuUtility

/**
 * Links to the hotel, one of its menu tabs, or an object shown in that tab:
 * - <hotel>
 * - <hotel>/<tab>, the tab by its TAB_TYPE type name, e.g. "activities"
 * - <hotel>/<tab>/<kind>/<name>-<id>, the kind by its DETAILS_TYPE type name, e.g. "activity";
 *   "name--12" is the id -12
 * A base_id query parameter gives the base id of a recurring activity.
 */
class DeepLinkValidatorSlugFormat(private val uri: Uri) {

    val parsedDeepLink: DeepLinkEntity?
        get() {
            if (!isUriValid(uri)) return null
            val segments = uri.pathSegments
            val hasObject = segments.size == 4
            return createDeepLinkEntity(
                segments[0],
                MainMenuUtility.TAB_TYPE.fromTypeName(segments.getOrNull(1)),
                if (hasObject) MainMenuUtility.DETAILS_TYPE.fromTypeName(segments[2]) else null,
                if (hasObject) DeepLinksManager.getUrlParameterIdSlugFormat(segments[3]) else null,
                uri.getQueryParameter("base_id"),
                null
            )
        }

    companion object {

        @JvmStatic
        fun isUriValid(uri: Uri): Boolean {
            val segments = uri.pathSegments
            if (!isBrandLink(uri) || segments.size !in listOf(1, 2, 4)) return false
            if (segments.size >= 2 && MainMenuUtility.TAB_TYPE.fromTypeName(segments[1]) == null) return false
            return segments.size != 4 || MainMenuUtility.DETAILS_TYPE.fromTypeName(segments[2]) != null
        }
    }
}
