/*
 * Pinboard entry of the app menu. performAction calls showInMainNavigation for the
 * PinboardFragment screen named in the inline config.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.fragments.PinboardFragment

class ActionNavigationItemPinboard(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    /**
     * No bundle arguments are set, so the fragment gets the interface default of null.
     */
    override val appMenuNavigationConfig: AppMenuNavigationConfig = object : AppMenuDefaultNavigationConfigImplementation {
        override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.PINBOARD

        override val fragmentClass: Class<PinboardFragment>
            get() = PinboardFragment::class.java
    }

    override fun performAction(context: Context) {
        showInMainNavigation(context)
    }
}
