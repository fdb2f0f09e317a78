/*
 * Turns a list of Navigation records into drawer NavigationItem objects in the same order. It
 * drops any record for which ActionableNavigationItem.create returns null, so an empty input or
 * all-null actions gives an empty list.
 */
package de.zenvevan.presentation.components.views.navigation

import de.zenvevan.R
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.presentation.components.views.navigation.actions.ActionableNavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationItem

class NavigationItemsFactory {
    fun createNavigationItems(navigationsAppMenu: ArrayList<Navigation>): ArrayList<NavigationItem> {
        val navigationItems = ArrayList<NavigationItem>()

        for (navigation in navigationsAppMenu) {
            val appMenuItem = createAppMenuItem(navigation)
            if (appMenuItem != null) {
                navigationItems.add(appMenuItem)
            }
        }
        return navigationItems
    }

    private fun createAppMenuItem(navigation: Navigation): NavigationItem? {
        val action = ActionableNavigationItem.create(navigation)

        if (action != null) {
            // Only the type "checkout" gets a color, check_out_button; every other type uses
            // NavigationItem's single-argument form.
            when (navigation.type) {

                "checkout" -> return NavigationItem(action, R.color.check_out_button)
                else -> return NavigationItem(action)
            }
        }

        return null
    }
}
