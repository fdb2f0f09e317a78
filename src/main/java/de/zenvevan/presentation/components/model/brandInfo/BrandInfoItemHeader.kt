/*
 * Shows one image URL as the header row of the brand info list.
 */
package de.zenvevan.presentation.components.model.brandInfo

import android.view.ViewGroup
import android.widget.ImageView

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.adapters.GenericViewHolder

/**
 * The brand's image at the top of the brand info screen, under the translucent logo toolbar.
 */
class BrandInfoItemHeader(var imageUrl: String) : BrandInfoItem() {

    override fun getViewHolderType(): ViewHolderType {
        return ViewHolderType.HEADER_IMAGE
    }

    class ViewHolder(parent: ViewGroup) : GenericViewHolder<BrandInfoItemHeader>(parent, R.layout.brand_info_item_header) {
        override fun bind(item: BrandInfoItemHeader, clickListener: ((BrandInfoItemHeader) -> Unit)?) {
            // Picasso loads the URL off the main thread and replaces any earlier request for the
            // same ImageView, so a reused row shows the newest item's image.
            Picasso.get().load(item.imageUrl).into(itemView.findViewById<ImageView>(R.id.image_view))
        }
    }
}
