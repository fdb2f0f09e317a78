/*
 * Defines the view types for home items. Each ViewHolderType constant builds the ViewHolder of one
 * item model from the parent ViewGroup and reports how many spans its item takes. Four types take
 * the whole totalNumberOfRows value, and the two tile types take a single span.
 */
package de.zenvevan.presentation.components.adapters

import android.view.ViewGroup

import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyList
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemHotelImage
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemImprint
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemPermission
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemImageTile
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTile

abstract class HomeItem : GenericItem() {

    /**
     * Each constant pairs a view holder factory with a span rule. getOrdinal gives the constant's
     * declared position, so reordering or inserting constants changes the number each type
     * reports.
     */
    enum class ViewHolderType : GenericViewType<ViewHolderType> {
        HEADER_IMAGE {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> = HomeItemHotelImage.ViewHolder(parent)
            // Full width: with totalNumberOfRows of 3, the header image spans 3 and fills its line
            // alone.
            override fun computeSpanSize(totalNumberOfRows: Int): Int = totalNumberOfRows
        },
        PERMISSION_VIEW {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> = HomeItemPermission.ViewHolder(parent)
            override fun computeSpanSize(totalNumberOfRows: Int): Int = totalNumberOfRows
        },
        DAILY_LIST {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> = HomeItemDailyList.ViewHolder(parent)
            override fun computeSpanSize(totalNumberOfRows: Int): Int = totalNumberOfRows
        },
        ITEM_TILE {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> = HomeItemTile.ViewHolder(parent)
            // Tiles span 1, so with totalNumberOfRows of 3, up to three tiles can sit side by
            // side.
            override fun computeSpanSize(totalNumberOfRows: Int): Int = 1
        },
        IMAGE_ITEM_TILE {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> = HomeItemImageTile.ViewHolder(parent)
            override fun computeSpanSize(totalNumberOfRows: Int): Int = 1
        },
        IMPRINT_VIEW {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> = HomeItemImprint.ViewHolder(parent)
            override fun computeSpanSize(totalNumberOfRows: Int): Int = totalNumberOfRows
        };

        override fun getOrdinal(): Int = ordinal
    }
}
