/*
 * Navigation action that opens the check-out overlay screen when a network connection is reported,
 * and otherwise shows an OK alert with the no-connectivity message instead of navigating.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import de.zenvevan.R
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.CheckOutOverlayActivity
import de.zenvevan.utils.Utils

class ActionNavigationItemCheckOut(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuDefaultNavigationConfigImplementation =
        ActionNavigationItemCheckOutAppMenuNavigationConfig()

    override fun performAction(context: Context) {
        checkOutButtonClicked(context)
    }

    private fun checkOutButtonClicked(context: Context) {
        // Connectivity is checked before anything is launched, so offline taps only produce the
        // alert and never start the overlay.
        if (Utils.isNetworkConnected()) {
            val activity = context as Activity
            // The current activity is handed to Utils before the overlay starts, so it is
            // registered first.
            Utils.setActivityToClearLatter(activity)
            Utils.startClassActivity(activity, CheckOutOverlayActivity::class.java, false)
        } else {
            Utils.showOkAlertDialog(
                context, null, context.getString(R.string.no_connectivity_error_message),
                null
            )
        }
    }
}
