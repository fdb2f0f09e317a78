/*
 * App-menu configuration that places the directory entry under the DIRECTORIES item type and shows
 * DirectoryFragment, with arguments built from a default directory item.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.os.Bundle
import de.zenvevan.presentation.components.model.directory.DirectoryItemDefault
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.fragments.DirectoryFragment

class ActionNavigationItemDirectoryAppMenuNavigationConfig internal constructor() :
    AppMenuDefaultNavigationConfigImplementation {
    override val navigationAppMenuItemType: NavigationItemType? = NavigationItemType.DIRECTORIES

    override val fragmentClass: Class<DirectoryFragment>
        get() = DirectoryFragment::class.java

    /**
     * Each read builds a new Bundle from a new DirectoryItemDefault, so callers never share one
     * instance.
     */
    override val navigationBundleArguments: Bundle?
        get() = DirectoryFragment.createBundle(DirectoryItemDefault())
}
