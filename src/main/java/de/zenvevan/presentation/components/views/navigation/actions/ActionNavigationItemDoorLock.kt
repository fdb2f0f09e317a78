/*
 * Navigation action that opens the door-locks screen from an activity, carrying the current
 * activity's deep-link child id into the new screen's intent.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.extensions.appendDeepLinkChildId
import de.zenvevan.extensions.extractDeepLinkChildId
import de.zenvevan.presentation.DoorLocksActivity

class ActionNavigationItemDoorLock(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuDefaultNavigationConfigImplementation =
        ActionNavigationItemDoorLockAppMenuNavigationConfig()

    override fun performAction(context: Context) {
        doorLockAction(context)
    }

    private fun doorLockAction(context: Context) {
        // Only an Activity context can supply the deep-link id, so any other context is ignored.
        if (context is Activity) {
            val intent = Intent(context, DoorLocksActivity::class.java)
            // This keeps a deep link aimed at a specific lock working when it arrives through this
            // menu entry.
            intent.appendDeepLinkChildId(context.extractDeepLinkChildId())
            context.startActivity(intent)
        }
    }
}
