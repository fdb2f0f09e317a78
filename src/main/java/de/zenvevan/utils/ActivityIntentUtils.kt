package de.zenvevan.utils

import android.content.Intent
import android.net.Uri
import de.zenvevan.utils.deepLinks.DeepLinkValidatorSpecificPathFormat

object ActivityIntentUtils {

    /**
     * Extra holding the link a screen was opened for.
     */
    private const val DEEP_LINK_URL_KEY = "child.url"

    /**
     * Calls [onFound] with the link and the name of its flow when the intent was opened for a link
     * to a flow of the hotel (booking, walk-in or kids club registration) rather than to content.
     */
    @JvmStatic
    fun searchForSpecificFormatDeeplink(intent: Intent?, onFound: (url: String, deeplinkType: String) -> Unit) {
        val url = intent?.getStringExtra(DEEP_LINK_URL_KEY) ?: return
        val specificPath = DeepLinkValidatorSpecificPathFormat(Uri.parse(url)).specificPath ?: return
        onFound(url, specificPath.name)
    }
}
