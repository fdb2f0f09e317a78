/*
 * Ties a server navigation entry to the bookings menu type and fragment. Performing the entry
 * switches the hosting main navigation to that menu type.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.fragments.BookingsFragment

class ActionNavigationItemBookings(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuNavigationConfig = object : AppMenuDefaultNavigationConfigImplementation {
        // showInMainNavigation reads this to choose the menu entry to open.
        override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.BOOKINGS

        override val fragmentClass: Class<BookingsFragment>
            get() = BookingsFragment::class.java
    }

    override fun performAction(context: Context) {
        showInMainNavigation(context)
    }
}
