/*
 * An open base for offers: BaseObjects plus tags, an order index and the isFavorite flag that
 * FavoriteContent requires, with getId supplied by BaseObjects.
 */
package de.zenvevan.data.offer

import de.zenvevan.data.BaseObjects
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.data.tags.Tags

open class BaseOfferContent : BaseObjects(), FavoriteContent {
    var tags: Tags? = null
    var orderIndex: Int = 0
    override var isFavorite: Boolean = false
}
