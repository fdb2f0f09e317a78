/*
 * Lists the kinds of brand info rows. Each ViewHolderType constant creates the view holder for one
 * model class and reports how wide its row is.
 */
package de.zenvevan.presentation.components.adapters

import android.view.ViewGroup

import de.zenvevan.presentation.components.model.brandInfo.BrandInfoImprint
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemHeader
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemNode
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemStayCountDown

abstract class BrandInfoItem : GenericItem() {
    /**
     * computeSpanSize returns the whole count it is given for every kind except ITEM_NODE, which
     * returns 1. With a count of 3, a header, countdown or imprint row gets 3, while each node
     * gets 1, so three nodes fit in the width of one header.
     */
    enum class ViewHolderType : GenericViewType<ViewHolderType> {
        HEADER_IMAGE {
            override fun createViewHolder(
                parent: ViewGroup
            ): GenericViewHolder<*> = BrandInfoItemHeader.ViewHolder(parent)

            override fun computeSpanSize(totalNumberOfRows: Int): Int = totalNumberOfRows
        },
        ITEM_STAY_COUNT_DOWN {
            override fun createViewHolder(
                parent: ViewGroup
            ): GenericViewHolder<*> = BrandInfoItemStayCountDown.ViewHolder(parent)

            override fun computeSpanSize(totalNumberOfRows: Int): Int = totalNumberOfRows
        },
        ITEM_NODE {
            override fun createViewHolder(
                parent: ViewGroup
            ): GenericViewHolder<*> = BrandInfoItemNode.ViewHolder(parent)

            override fun computeSpanSize(totalNumberOfRows: Int): Int = 1
        },
        IMPRINT_VIEW {
            override fun createViewHolder(
                parent: ViewGroup
            ): GenericViewHolder<*> = BrandInfoImprint.ViewHolder(parent)

            override fun computeSpanSize(totalNumberOfRows: Int): Int = totalNumberOfRows
        },
    }

}
