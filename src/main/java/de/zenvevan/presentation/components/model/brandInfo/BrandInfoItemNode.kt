package de.zenvevan.presentation.components.model.brandInfo

import android.view.ViewGroup
import android.widget.ImageView

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.views.CustomFontTextView

class BrandInfoItemNode(var imageUrl: String?, var title: String?, var content: BaseDirectoryContent) : BrandInfoItem() {

    override fun getViewHolderType(): ViewHolderType {
        return ViewHolderType.ITEM_NODE
    }

    class ViewHolder(parent: ViewGroup) : GenericViewHolder<BrandInfoItemNode>(parent, R.layout.brand_info_item_node) {
        override fun bind(item: BrandInfoItemNode, clickListener: ((BrandInfoItemNode) -> Unit)?) {
            // With a null imageUrl any pending load is cancelled and the image view is cleared, so
            // a reused row shows no earlier image. The title is still set and may be null.
            val imageView = itemView.findViewById<ImageView>(R.id.image_view)
            item.imageUrl?.let { Picasso.get().load(it).into(imageView) } ?: run {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
            val titleTextView = itemView.findViewById<CustomFontTextView>(R.id.title_text_view)
            titleTextView.text = item.title

            // The whole row is the tap target, and a null listener makes taps do nothing.
            itemView.setOnClickListener { clickListener?.invoke(item) }
        }
    }
}
