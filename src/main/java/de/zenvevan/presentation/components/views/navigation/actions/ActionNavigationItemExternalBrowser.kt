/*
 * Navigation action that hands the payload URL to Utils.browseWebPageInExternalBrowser. It has no
 * menu config and so no screen of its own.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.utils.Utils

/**
 * Opens the payload URL in the device's browser.
 */
class ActionNavigationItemExternalBrowser(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuNavigationConfig?
        get() = null

    override fun performAction(context: Context) {
        navigationPayload?.url?.let {
            // Nothing happens when the payload or its URL is null, or when the context is not an
            // Activity.
            if (context is Activity) {
                Utils.browseWebPageInExternalBrowser(context, it)
            }
        }
    }
}
