/*
 * Describes a home-screen tile that shows a background image loaded from imageUrl, with a title
 * over it. The title text and content color come from fields it inherits from HomeItemTile. Its
 * ViewHolder inflates home_image_tab_item, fills that layout from one item in bind and forwards
 * taps on the row to the adapter's listener.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import de.zenvevan.R
import de.zenvevan.extensions.isDarkColor
import de.zenvevan.extensions.loadSvgImage
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.views.CustomFontTextView

/**
 * A HomeItem to display an image tile.
 */
open class HomeItemImageTile : HomeItemTile() {
    /**
     * The background image source, handed to loadSvgImage on each bind; it may stay null.
     */
    var imageUrl: String? = null

    override fun getViewHolderType(): ViewHolderType
        = ViewHolderType.IMAGE_ITEM_TILE

    open class ViewHolder(parentView: ViewGroup) :
        GenericViewHolder<HomeItemImageTile>(parentView, R.layout.home_image_tab_item) {
        override fun bind(item: HomeItemImageTile, clickListener: ((item: HomeItemImageTile) -> Unit)?) {
            val context = itemView.context
            val contentColor = ContextCompat.getColor(context, item.colorContentId)

            itemView.apply {
                findViewById<ImageView>(R.id.tile_background_image).apply {
                    loadSvgImage(item.imageUrl)
                }
                findViewById<CustomFontTextView>(R.id.welcome_tab_title).apply {
                    text = item.textString
                }
                findViewById<CustomFontTextView>(R.id.welcome_tab_title).apply {
                    setTextColor(contentColor)
                }
                findViewById<View>(R.id.gradient_view).apply {
                    // Marks the gradient view activated exactly when isDarkColor reports the
                    // resolved content color as dark.
                    isActivated = contentColor.isDarkColor()
                }
            }

            // The listener is optional; with null, the view still becomes clickable and takes
            // taps, but nothing is invoked.
            itemView.setOnClickListener { clickListener?.invoke(item) }
        }
    }
}
