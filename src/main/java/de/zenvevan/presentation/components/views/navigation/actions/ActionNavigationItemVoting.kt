/*
 * Navigation action that launches BuffetActivity with the payload id, and only when the context is
 * an Activity.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.BuffetActivity

class ActionNavigationItemVoting(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuDefaultNavigationConfigImplementation =
        ActionNavigationItemVotingAppMenuNavigationConfig()

    override fun performAction(context: Context) {
        votingAction(context)
    }

    private fun votingAction(context: Context) {
        val activity =
            if (context is Activity) context else null
        if (activity != null) {
            // Without a payload id nothing is launched; the id is the only data passed to the
            // screen.
            navigationPayload?.id?.let {
                BuffetActivity.launch(
                    activity,
                    it
                )
            }
        }
    }
}
