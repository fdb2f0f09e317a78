/*
 * Gives every AppMenuNavigationConfig property a default: no fragment, no arguments, split view
 * allowed and no menu type. Implementers override only what differs, and an empty object is
 * already a complete config.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

interface AppMenuDefaultNavigationConfigImplementation : AppMenuNavigationConfig {
    override val fragmentClass: Class<out Fragment>?
        get() = null

    override val navigationBundleArguments: Bundle?
        get() = null

    override val isWithoutSplitViewOnTablet: Boolean
        get() = false

    override val navigationAppMenuItemType: NavigationItemType?
        get() = null
}
