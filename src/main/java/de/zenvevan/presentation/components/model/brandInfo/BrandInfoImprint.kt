/*
 * Imprint entry of the brand info list, shown with the imprint_view layout through the
 * IMPRINT_VIEW type.
 */
package de.zenvevan.presentation.components.model.brandInfo

import android.view.ViewGroup

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.GenericViewType

class BrandInfoImprint() : BrandInfoItem() {

    override fun getViewHolderType(): GenericViewType<*> {
        return ViewHolderType.IMPRINT_VIEW
    }

    class ViewHolder(var parent: ViewGroup) : GenericViewHolder<BrandInfoImprint>(parent, R.layout.imprint_view) {
        override fun bind(item: BrandInfoImprint, clickListener: ((BrandInfoImprint) -> Unit)?) {
            // The row binds no data; a click passes the item to the listener, and a null listener
            // leaves clicks without effect.
            itemView.setOnClickListener { clickListener?.invoke(item) }
        }
    }
}
