/*
 * Offers entry of the app menu. Choosing it shows OffersFragment in the main navigation, with the
 * tablet split view left at the interface default.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.fragments.OffersFragment

class ActionNavigationItemOffers(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    /**
     * The object is built once with the item, so every read of this property returns the same
     * config.
     */
    override val appMenuNavigationConfig: AppMenuNavigationConfig = object : AppMenuDefaultNavigationConfigImplementation {
        override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.OFFERS

        override val fragmentClass: Class<OffersFragment>
            get() = OffersFragment::class.java
    }

    override fun performAction(context: Context) {
        showInMainNavigation(context)
    }
}
