package de.zenvevan.data.favorite

import de.zenvevan.data.Identifiable

/**
 * Content the user can mark as favourite; its id keys the favourite row.
 */
interface FavoriteContent : Identifiable {
    var isFavorite: Boolean
}
