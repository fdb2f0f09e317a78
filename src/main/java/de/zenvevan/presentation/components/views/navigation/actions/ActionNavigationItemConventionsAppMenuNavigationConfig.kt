/*
 * Supplies only the convention menu type, and its internal constructor limits creation to this
 * module.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

class ActionNavigationItemConventionsAppMenuNavigationConfig internal constructor() :
    AppMenuDefaultNavigationConfigImplementation {
    override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.CONVENTION
}
