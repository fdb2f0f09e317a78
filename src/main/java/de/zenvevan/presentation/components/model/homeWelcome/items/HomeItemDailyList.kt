/*
 * Shows one row of the home list: a titled list of daily entries with a show-all button. The view
 * model supplies string resource ids and the entry view models, and each bind builds one
 * HomeItemDailyView per entry. Clicking an entry stores its position in selectedIndex before it
 * calls the shared row listener, so the listener reads selectedIndex to learn which entry was
 * chosen. The show-all button instead passes the view model to dailyListShowAllAction, and it does
 * nothing when that action is null.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items

import android.view.ViewGroup

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.views.HomeItemDailyView
import de.zenvevan.presentation.components.views.HomeItemDailyViewModel

import kotlinx.android.synthetic.main.welcome_home_daily_list.view.*

class HomeItemDailyList(
    var viewModel: HomeItemDailyListViewModel,
    var dailyListShowAllAction: ((viewModel: HomeItemDailyListViewModel)->Unit)?
): HomeItem() {

    // Index of the last clicked daily entry
    var selectedIndex: Int? = null
        private set

    override fun getViewHolderType(): ViewHolderType = ViewHolderType.DAILY_LIST

    class ViewHolder(parent: ViewGroup) : GenericViewHolder<HomeItemDailyList>(parent, R.layout.welcome_home_daily_list) {
        override fun bind(item: HomeItemDailyList, listener: ((HomeItemDailyList) -> Unit)?) {
            itemView.apply {

                dailyListShowAllButton.text = context.getString(item.viewModel.dailyListShowAllResId)
                dailyListTitleTextView.text = context.getString(item.viewModel.dailyListTitleResId)

                dailyListShowAllButton.setOnClickListener { item.dailyListShowAllAction?.invoke(item.viewModel) }
                // The container is cleared first because a recycled holder may still hold entry
                // views from an earlier bind, and without this the entries would pile up.
                dailyListLayoutContainer.removeAllViews()

                item.viewModel.dailyList.forEachIndexed { index, itemViewModel ->
                    HomeItemDailyView(itemView.context).apply {
                        update(itemViewModel)
                        setOnClickListener {
                            // This is set before the listener runs so the listener sees the
                            // clicked position, for example 2 for the third entry.
                            item.selectedIndex = index
                            listener?.invoke(item)
                        }
                    }
                    .let { dailyListLayoutContainer.addView(it) }
                }
            }
        }
    }


}
