package de.zenvevan.presentation.components.model.homeWelcome.items

import de.zenvevan.R
import de.zenvevan.presentation.components.views.HomeItemDailyViewModel
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

/**
 * Today's entries of the home screen, with the title, the "show all" label and the screen that
 * "show all" opens.
 */
class HomeItemDailyListViewModel {
    var dailyList: ArrayList<HomeItemDailyViewModel> = arrayListOf()
    var dailyListTitleResId: Int = R.string.daily_list_title
    var dailyListShowAllResId: Int = R.string.daily_list_show_all_activities
    var navigationType: NavigationItemType = NavigationItemType.ACTIVITIES
}
