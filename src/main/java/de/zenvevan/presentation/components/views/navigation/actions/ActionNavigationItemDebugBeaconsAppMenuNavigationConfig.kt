/*
 * Menu config for the debug beacons entry: it sets the DEBUG_BEACONS menu type and shows
 * BeaconsDebugFragment in the content pane, leaving the other properties at their interface
 * defaults.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.fragments.BeaconsDebugFragment

class ActionNavigationItemDebugBeaconsAppMenuNavigationConfig internal constructor() :
    AppMenuDefaultNavigationConfigImplementation {
    override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.DEBUG_BEACONS

    override val fragmentClass: Class<BeaconsDebugFragment>
        get() = BeaconsDebugFragment::class.java
}
