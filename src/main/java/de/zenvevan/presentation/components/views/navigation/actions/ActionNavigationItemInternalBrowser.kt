/*
 * Navigation action that opens the payload URL through Utils.browseWebPage, with no menu config of
 * its own.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.utils.Utils

/**
 * Opens the payload URL inside the app.
 */
class ActionNavigationItemInternalBrowser(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuNavigationConfig?
        get() = null

    override fun performAction(context: Context) {
        navigationPayload?.url?.let {
            // When the context is not an Activity, or there is no payload URL, this does nothing.
            if (context is Activity) {
                Utils.browseWebPage(context, it)
            }
        }
    }
}
