/*
 * Describes a home-screen tile made of a colored card with an icon and a title, and binds it to
 * the home_tab_item layout. The item holds resource ids for its background and content colors
 * rather than resolved colors, so the ViewHolder resolves them against the view's context on every
 * bind. One content color tints both the icon and the title. HomeItemImageTile extends this class
 * and reuses its text and content color.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import de.zenvevan.R
import de.zenvevan.extensions.loadSvgImage
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.views.CustomFontTextView

/**
 * A HomeItem to display an icon tile.
 */
open class HomeItemTile : HomeItem() {
    var iconUrl: String? = null
    /**
     * Color resource ids, not ARGB values. Bind resolves them with ContextCompat.getColor, so an
     * id that is not a color resource fails there at bind time.
     */
    var colorBackgroundId: Int = R.color.welcome_home_tab_background_1
    var colorContentId: Int = R.color.welcome_home_tab_content

    override fun getViewHolderType(): ViewHolderType
        = ViewHolderType.ITEM_TILE

    var textString: String? = ""

    open class ViewHolder(parentView: ViewGroup) :
        GenericViewHolder<HomeItemTile>(parentView, R.layout.home_tab_item) {

        override fun bind(item: HomeItemTile, clickListener: ((item: HomeItemTile) -> Unit)?) {
            val context = itemView.context
            val contentColor = ContextCompat.getColor(context, item.colorContentId)

            itemView.apply {
                findViewById<CardView>(R.id.welcome_card_view).apply {
                    setCardBackgroundColor(ContextCompat.getColor(context, item.colorBackgroundId))
                }
                findViewById<ImageView>(R.id.welcome_tab_image).apply {
                    // The filter stays on the ImageView, so it also tints the drawable that
                    // loadSvgImage puts into the same view next; the icon ends up in the content
                    // color.
                    setColorFilter(contentColor)
                }
                findViewById<ImageView>(R.id.welcome_tab_image).apply {
                    loadSvgImage(item.iconUrl)
                }
                findViewById<CustomFontTextView>(R.id.welcome_tab_title).apply {
                    text = item.textString
                }
                findViewById<CustomFontTextView>(R.id.welcome_tab_title).apply {
                    setTextColor(contentColor)
                }
            }

            // Each bind replaces the earlier listener, so a recycled view always calls back with
            // the item it was last bound to.
            itemView.setOnClickListener { clickListener?.invoke(item) }
        }
    }
}
