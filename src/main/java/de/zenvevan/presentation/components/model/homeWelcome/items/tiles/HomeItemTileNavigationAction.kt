package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import de.zenvevan.presentation.components.views.navigation.actions.ActionableNavigationItem

/**
 * An icon tile of a home page navigation.
 */
class HomeItemTileNavigationAction(val navigationAction: ActionableNavigationItem) : HomeItemTile()
