package de.zenvevan.presentation.components.views.navigation.actions

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

/**
 * How an app menu entry is shown: a fragment in the content pane (with its arguments), or, when
 * [fragmentClass] is null, the item's own action.
 */
interface AppMenuNavigationConfig {
    val fragmentClass: Class<out Fragment>?
    val navigationBundleArguments: Bundle?
    val isWithoutSplitViewOnTablet: Boolean
    val navigationAppMenuItemType: NavigationItemType?
}
