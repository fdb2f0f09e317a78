/*
 * Shows an imprint row in the home list. The row keeps a url and binds a view whose click passes
 * the whole item to the row listener, so the listener receives the url through the item. When no
 * listener is given, the click does nothing.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items

import android.view.ViewGroup

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.GenericViewType
import de.zenvevan.presentation.components.adapters.HomeItem

class HomeItemImprint(
        var url: String
): HomeItem() {

    override fun getViewHolderType(): GenericViewType<*> {
        return ViewHolderType.IMPRINT_VIEW
    }

    class ViewHolder(var parent: ViewGroup): GenericViewHolder<HomeItemImprint>(parent, R.layout.imprint_view) {
        override fun bind(item: HomeItemImprint, listener: ((HomeItemImprint) -> Unit)?) {
            itemView.setOnClickListener {
                listener?.invoke(item)
            }
        }
    }

}
