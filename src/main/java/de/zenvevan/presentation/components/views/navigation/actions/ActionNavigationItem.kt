package de.zenvevan.presentation.components.views.navigation.actions

import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.data.navigation.NavigationPayload
import de.zenvevan.presentation.BaseNavigationActivity

/**
 * An entry built from one server [navigation]: its id, title, icon and payload.
 */
abstract class ActionNavigationItem(val navigation: Navigation) : ActionableNavigationItem {
    override val id: Int
        get() = navigation.id

    override val titleString: String?
        get() = navigation.title

    override val iconUrl: String?
        get() = navigation.icon

    override val navigationPayload: NavigationPayload?
        get() = navigation.payload

    /**
     * Opens this entry's screen through the app menu of the main navigation hosting [context].
     */
    protected fun showInMainNavigation(context: Context) {
        appMenuNavigationConfig?.navigationAppMenuItemType?.let {
            (context as? BaseNavigationActivity)?.navigateToItemByType(it)
        }
    }
}
