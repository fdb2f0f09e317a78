package de.zenvevan.services.database.models.favorite

/**
 * Marks content as favourite: a row whose id is the id of the favourite content.
 */
interface FavoriteContentRealm {
    var id: Long
}
