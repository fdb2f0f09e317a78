/*
 * Looks up navigation items by type or by id. Both lookups share a private predicate helper, which
 * returns null when nothing matches.
 */
package de.zenvevan.extensions.models

import de.zenvevan.presentation.components.views.navigation.model.NavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

/**
 * Returns the first item without checking any enabled state, or null for an empty list.
 */
fun ArrayList<NavigationItem>.getFirstItemEnabled() = if (isEmpty()) null else first()

fun ArrayList<NavigationItem>.getNavigationItemByNavigationType(navigationItemType: NavigationItemType?): NavigationItem? {
    val predicate = if (navigationItemType == null) {
        return null
    } else {
        { navigationItem: NavigationItem ->
            navigationItem.navigationItemType == navigationItemType
        }
    }
    return getNavigationItem(predicate)
}

fun ArrayList<NavigationItem>.getNavigationItemById(id: Int) =
        getNavigationItem { navigationItem: NavigationItem ->
            navigationItem.id == id
        }

/**
 * indexOfFirst gives -1 when nothing matches, and getOrNull(-1) turns that into null.
 */
private fun ArrayList<NavigationItem>.getNavigationItem(predicate: (NavigationItem) -> Boolean) =
        indexOfFirst(predicate).let { index -> getOrNull(index) }
