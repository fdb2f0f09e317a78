package de.zenvevan.presentation.components.model.homeWelcome.items

import android.view.View
import android.view.ViewGroup

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.HomeItem

/**
 * The card asking for the next missing permission (location, Bluetooth).
 */
class HomeItemPermission(
    var view: View
) : HomeItem() {

    override fun getViewHolderType(): ViewHolderType = ViewHolderType.PERMISSION_VIEW

    class ViewHolder(parent: ViewGroup) : GenericViewHolder<HomeItemPermission>(parent, R.layout.welcome_home_permission_item) {
        override fun bind(item: HomeItemPermission, listener: ((HomeItemPermission) -> Unit)?) {
            val container = itemView as ViewGroup
            // The card is created anew for each rebuild, so it may still sit in an older row.
            (item.view.parent as? ViewGroup)?.removeView(item.view)
            container.removeAllViews()
            container.addView(item.view)
        }
    }
}
