/*
 * Wraps a StayCountDownViewModel as a brand info list entry of type ITEM_STAY_COUNT_DOWN and binds
 * it to the StayCountDownView inside its row.
 */
package de.zenvevan.presentation.components.model.brandInfo

import android.view.ViewGroup

import androidx.cardview.widget.CardView

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.views.StayCountDownView
import de.zenvevan.presentation.components.views.StayCountDownViewModel

class BrandInfoItemStayCountDown(var stayCountDownViewModel: StayCountDownViewModel): BrandInfoItem() {

    override fun getViewHolderType(): ViewHolderType {
        return ViewHolderType.ITEM_STAY_COUNT_DOWN
    }

    class ViewHolder(parent: ViewGroup) : GenericViewHolder<BrandInfoItemStayCountDown>(
        parent,
        R.layout.brand_info_item_stay_count_down
    ) {
        override fun bind(item: BrandInfoItemStayCountDown, clickListener: ((BrandInfoItemStayCountDown) -> Unit)?) {
            // The countdown view is refreshed from the item on every bind, so a reused row shows
            // the current item's data.
            itemView.findViewById<StayCountDownView>(R.id.stayCountDownView)
                .update(item.stayCountDownViewModel)
            // Clicks are taken only on the card inside the countdown view, not on the whole row; a
            // null listener makes them do nothing.
            itemView.findViewById<StayCountDownView>(R.id.stayCountDownView)
                .findViewById<CardView>(R.id.card_view)
                .setOnClickListener { clickListener?.invoke(item) }
        }
    }
}
