/*
 * Debug-only navigation item whose tap does nothing; its companion builds one from a fresh
 * Navigation titled with the beacons tab string.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.R
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.utils.ApplicationProvider

/**
 * Debug fuctionality
 */
class ActionNavigationItemDebugBeacons(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuDefaultNavigationConfigImplementation =
        ActionNavigationItemDebugBeaconsAppMenuNavigationConfig()

    /**
     * Tapping performs no action; the item only supplies its app-menu configuration.
     */
    override fun performAction(context: Context) {}

    companion object {
        /**
         * The title is read through ApplicationProvider's context, so no caller context is
         * required.
         */
        fun createForDebug(): ActionNavigationItemDebugBeacons {
            val navigation = Navigation()
            navigation.title = ApplicationProvider.context().getString(R.string.tab_beacons)
            return ActionNavigationItemDebugBeacons(navigation)
        }
    }
}
