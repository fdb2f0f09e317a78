package de.zenvevan.presentation.components.views.navigation.actions

import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

class ActionNavigationItemConventionsAppMenuNavigationConfig1 internal constructor() :
    AppMenuDefaultNavigationConfigImplementation {
    override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.CONVENTION
}
