/*
 * Builds home-screen tiles from an ActionableNavigationItem, with one subclass for each kind of
 * tile. A caller holds a HomeItemTileTypes value and calls createTile to get a new HomeItemTile.
 * Each subclass copies the item's title and takes an icon or image URL from the item itself or
 * from its navigation payload. Because the class is sealed, a when over it can cover every variant
 * without an else branch.
 */
package de.zenvevan.presentation.components.model.homeWelcome

import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemImageTileNavigationAction
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTile
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileNavigationAction
import de.zenvevan.presentation.components.views.navigation.actions.ActionableNavigationItem

sealed class HomeItemTileTypes {

    abstract fun createTile(): HomeItemTile

    data class DefaultTileNavigationAction(var navigationAction: ActionableNavigationItem) :
        HomeItemTileTypes() {
        override fun createTile(): HomeItemTile {
            return HomeItemTileNavigationAction(navigationAction).apply {
                textString = navigationAction.titleString
                iconUrl = navigationAction.iconUrl

            }
        }
    }

    data class RadioPlayerTile(
        var navigationAction: ActionableNavigationItem,
        var isSelected: Boolean
    ) : HomeItemTileTypes() {
        override fun createTile(): HomeItemTile {
            // If there is no payload or no selected icon, this falls back to an empty string, so a
            // selected tile then gets an empty icon URL rather than the item's normal icon.
            val selectedIcon = navigationAction.navigationPayload?.selectedIcon ?: ""
            return HomeItemTileNavigationAction(navigationAction).apply {
                // For example, isSelected true uses the payload's selectedIcon, while false keeps
                // the item's own iconUrl.
                iconUrl = when {
                    isSelected -> selectedIcon
                    else -> navigationAction.iconUrl
                }
                textString = navigationAction.titleString
            }
        }
    }

    data class ImageTileNavigationAction(var navigationAction: ActionableNavigationItem) :
        HomeItemTileTypes() {
        override fun createTile(): HomeItemTile {
            return HomeItemImageTileNavigationAction(navigationAction).apply {
                textString = navigationAction.titleString
                // This stays null when the item has no navigation payload.
                imageUrl = navigationAction.navigationPayload?.imageUrl
            }
        }
    }
}
