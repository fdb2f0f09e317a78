package de.zenvevan.utils.deepLinks

import android.net.Uri
import de.zenvevan.managers.DeepLinksManager
import de.zenvevan.utils.MainMenuUtility

/**
 * Links to the hotel, one of its menu tabs, or content in that tab:
 * - <hotel>
 * - <hotel>/<tab>, the tab named by its TAB_TYPE typeName
 * - <hotel>/<tab>/<kind>/<name>-<id>, the kind a NavigationDetails path segment; "name--12" is id -12.
 * A base_id query parameter gives the base id of a recurring activity.
 */
class DeepLinkValidatorSlugFormat(private val uri: Uri) {

    val parsedDeepLink: DeepLinkEntity?
        get() {
            if (!isUriValid(uri)) return null
            val segments = uri.pathSegments
            val hasObject = segments.size == 4
            return DeepLinkUtils.createDeepLinkEntity(
                segments[0],
                segments.getOrNull(1)?.let { tabType(it) },
                if (hasObject) DeepLinkEntity.NavigationDetails.fromPathSegment(segments[2]) else DeepLinkEntity.NavigationDetails.NONE,
                if (hasObject) DeepLinksManager.getUrlParameterIdSlugFormat(segments[3]) else null,
                uri.getQueryParameter("base_id"),
                null
            )
        }

    companion object {

        @JvmStatic
        fun isUriValid(uri: Uri): Boolean {
            val segments = uri.pathSegments
            if (!DeepLinkUtils.isBrandLink(uri) || segments.size !in listOf(1, 2, 4)) return false
            if (segments.size >= 2 && tabType(segments[1]) == null) return false
            return segments.size != 4 || DeepLinkEntity.NavigationDetails.fromPathSegment(segments[2]) != null
        }

        private fun tabType(typeName: String): MainMenuUtility.TAB_TYPE? {
            return MainMenuUtility.TAB_TYPE.values().firstOrNull { it.typeName == typeName }
        }
    }
}
