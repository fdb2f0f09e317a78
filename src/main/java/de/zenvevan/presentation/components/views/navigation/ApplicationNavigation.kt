/*
 * Takes the navigation items to show and is told which item was selected.
 */
package de.zenvevan.presentation.components.views.navigation

import de.zenvevan.presentation.components.views.navigation.model.NavigationItem

interface ApplicationNavigation {
    fun updateNavigationItems(items: ArrayList<NavigationItem>)

    fun itemSelected(navigationItem: NavigationItem)
}
