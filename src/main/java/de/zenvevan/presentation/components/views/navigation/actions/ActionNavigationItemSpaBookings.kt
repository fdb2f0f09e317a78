/*
 * Navigation action that opens the payload URL in a web page, and only when both a URL and an
 * Activity context are present.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.utils.Utils

class ActionNavigationItemSpaBookings(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuNavigationConfig?
        get() = null

    override fun performAction(context: Context) {
        // A missing payload or URL makes the tap a no-op.
        navigationPayload?.url?.let {
            if (context is Activity) {
                Utils.browseWebPage(context, it)
            }
        }
    }
}
