package de.zenvevan.utils.deepLinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import de.zenvevan.presentation.DeepLinksActivity

/**
 * Hotel deep links are http(s) links on the brand's host (the host of BrandsConfig.BASE_URL) whose
 * path starts with the hotel: its slug ("hotel-name") or its id ("12-hotel-name").
 */
object DeepLinkUtils {

    /**
     * Opens the url in DeepLinksActivity when it is a hotel deep link; false leaves it to the caller.
     */
    fun couldHandleUrlAsHotelDeepLink(url: String, activity: Activity): Boolean {
        val uri = Uri.parse(url)
        if (!DeepLinkValidatorSpecificPathFormat(uri).isUriValid && !DeepLinkValidatorSlugFormat.isUriValid(uri)) {
            return false
        }
        activity.startActivity(Intent(activity, DeepLinksActivity::class.java).setData(uri))
        return true
    }
}
