package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import de.zenvevan.presentation.components.views.navigation.actions.ActionableNavigationItem

/**
 * An image tile of a home page navigation.
 */
class HomeItemImageTileNavigationAction(val navigationAction: ActionableNavigationItem) : HomeItemImageTile()
