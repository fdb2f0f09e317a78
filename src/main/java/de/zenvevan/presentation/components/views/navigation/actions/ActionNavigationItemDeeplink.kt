package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.utils.Utils
import de.zenvevan.utils.deepLinks.DeepLinkUtils

/**
 * Follows the payload link: a hotel deep link opens its screen in the app, any other link the
 * browser.
 */
class ActionNavigationItemDeeplink(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuNavigationConfig?
        get() = null

    override fun performAction(context: Context) {
        navigationPayload?.url?.let {
            if (context is Activity && !DeepLinkUtils.couldHandleUrlAsHotelDeepLink(it, context)) {
                Utils.browseWebPage(context, it)
            }
        }
    }
}
