package de.zenvevan.utils.deepLinks

import android.net.Uri
import de.zenvevan.managers.DeepLinksManager
import de.zenvevan.utils.MainMenuUtility
import de.zenvevan.utils.brandConfig.BrandsConfig

/**
 * Hotel deep links are http(s) links on the brand's host (the host of BrandsConfig.BASE_URL) whose
 * path starts with the hotel: its slug ("hotel-name") or its id ("12-hotel-name").
 */
internal fun isBrandLink(uri: Uri): Boolean {
    val scheme = uri.scheme ?: return false
    val brandHost = Uri.parse(BrandsConfig.BASE_URL).host ?: return false
    return (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) &&
            brandHost.equals(uri.host, ignoreCase = true)
}

internal fun createDeepLinkEntity(
    venueSegment: String,
    navigationTab: MainMenuUtility.TAB_TYPE?,
    detailsType: MainMenuUtility.DETAILS_TYPE?,
    objectId: String?,
    baseId: String?,
    url: String?
): DeepLinkEntity {
    val venueId = DeepLinksManager.getUrlParameterId(venueSegment)?.toLongOrNull()
    val venueSlug = if (venueId == null) venueSegment else null
    return DeepLinkEntity(venueId, venueSlug, navigationTab, detailsType, objectId, baseId, url)
}
