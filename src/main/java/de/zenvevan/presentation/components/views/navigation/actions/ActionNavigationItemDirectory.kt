/*
 * Directory entry of the app menu. Choosing it shows the screen that
 * ActionNavigationItemDirectoryAppMenuNavigationConfig describes, inside the main navigation.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.data.navigation.Navigation

class ActionNavigationItemDirectory(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    override val appMenuNavigationConfig: AppMenuDefaultNavigationConfigImplementation =
        ActionNavigationItemDirectoryAppMenuNavigationConfig()

    override fun performAction(context: Context) {
        showInMainNavigation(context)
    }
}
