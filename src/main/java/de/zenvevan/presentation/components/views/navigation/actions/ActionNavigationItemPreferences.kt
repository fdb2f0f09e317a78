/*
 * Preferences entry of the app menu. Its action shows PreferencesFragment in the main navigation.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.fragments.PreferencesFragment

class ActionNavigationItemPreferences(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuNavigationConfig = object : AppMenuDefaultNavigationConfigImplementation {
        override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.PREFERENCES

        override val fragmentClass: Class<PreferencesFragment>
            get() = PreferencesFragment::class.java

        // Like the home entry, it turns off the tablet split view by overriding the default of
        // false.
        override val isWithoutSplitViewOnTablet: Boolean
            get() = true
    }

    override fun performAction(context: Context) {
        showInMainNavigation(context)
    }
}
