/*
 * Turns hotel, user, navigation, activity and booking data into home screen items. Each create
 * method stands alone and returns null where its input is missing or yields nothing, so the caller
 * can leave that item out. Navigation entries become tiles through ActionableNavigationItem and a
 * per-type builder in HomeItemTileTypes, and then get background colours in list order. Activities
 * and bookings become HomeItemDailyViewModel rows, which createDailyListViewModel wraps and
 * createDailyListItem turns into a list item.
 */
package de.zenvevan.presentation.components.model.homeWelcome

import de.zenvevan.R
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.data.user.User
import de.zenvevan.managers.ApplicationInfoManager
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyList
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyListViewModel
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemHotelImage
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemImprint
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemPermission
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTile
import de.zenvevan.presentation.components.views.HomeItemDailyViewModel
import de.zenvevan.presentation.components.views.navigation.actions.ActionableNavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.UserStayCountDownFormatter
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.mediaServices.RadioStreamService
import de.zenvevan.utils.permissionCard.PermissionCardConfigurator
import de.zenvevan.utils.permissionCard.PermissionRequestUtils

import org.joda.time.DateTime

// Factory class used for creating concrete HomeItem(s)
class HomeItemFactory {


    /**
     * Returns null unless both hotel and user are given; the header image is the twoToOne_L of the
     * first hotel image, or null when the hotel has no images.
     */
    fun createHeaderItem(hotel: Hotel?, user: User?): HomeItemHotelImage? {
        return if (hotel != null && user != null) {
            val checkIn = UserStayCountDownFormatter().formatUserStay(user, hotel.slug)
            HomeItemHotelImage(hotel.images?.firstOrNull()?.twoToOne_L, hotel.title, hotel.isShowWeather, checkIn)
        } else {
            null
        }
    }

    /**
     * Returns null when the configurator builds no permissions layout, so no empty permission card
     * is added.
     */
    fun createPermissionItem(permissionRequestUtils: PermissionRequestUtils) : HomeItemPermission? {
        val view = PermissionCardConfigurator(permissionRequestUtils).createPermissionsLayout()
        return if(view != null){
            HomeItemPermission(view)
        }else{
            null
        }
    }

    /**
     * A null view model yields no item; the show-all action is passed on as given and may be null.
     */
    fun createDailyListItem(dailyListViewModel: HomeItemDailyListViewModel?,showAllAction: ((HomeItemDailyListViewModel) -> Unit)?) : HomeItemDailyList? {
        return if(dailyListViewModel != null){
            HomeItemDailyList(dailyListViewModel, showAllAction)
        }else{
            null
        }
    }

    /**
     * Navigation entries for which createHomeItem returns null are dropped, so the tile list can
     * be shorter than the input while keeping its order.
     */
    fun createHomeItemsTiles(navigationsHomePage: ArrayList<Navigation>): ArrayList<HomeItemTile> {
        val homeItemTiles = arrayListOf<HomeItemTile>()
        navigationsHomePage.forEach { nav ->
           createHomeItem(nav)?.let {
               homeItemTiles.add(it)
           }
        }
        val backgroundColors = listOf(
            R.color.welcome_home_tab_background_1,
            R.color.welcome_home_tab_background_2,
            R.color.welcome_home_tab_background_3
        )

        // Calculate the background color for each tile based on whether it has an icon or not
        var i = 0
        homeItemTiles.forEach { tile ->
            tile.colorBackgroundId = backgroundColors[i % backgroundColors.size]
            val hasNoIconUrl = tile.iconUrl.isNullOrEmpty()
            // The colour index advances only after a tile with an icon URL, so a tile without one
            // shares its colour with the next tile; with icons on tiles 0, 2 and 3 but not on 1,
            // the indices are 0, 1, 1, 2, cycling modulo 3.
            i += if (hasNoIconUrl) 0 else 1
        }

        return homeItemTiles
    }

    /**
     * Returns null when ActionableNavigationItem.create gives no item for this navigation;
     * otherwise the navigation type string picks the tile builder.
     */
    private fun createHomeItem(navigation: Navigation): HomeItemTile? {
        val navigationItem = ActionableNavigationItem.create(navigation)
        if (navigationItem != null) {
            when (navigation.type) {
                "radio" -> {
                    // The radio tile receives the playing state read from RadioStreamService at
                    // the time the tile is created.
                    return HomeItemTileTypes.RadioPlayerTile(
                        navigationItem,
                        RadioStreamService.isRadioPlaying
                    ).createTile()
                }
                "experience_platform",
                "internal_browser",
                "external_browser",
                "deeplink" -> {
                    return HomeItemTileTypes.ImageTileNavigationAction(navigationItem).createTile()
                }
                else -> {
                    // Any type value not listed above gets the default tile.
                    return HomeItemTileTypes.DefaultTileNavigationAction(navigationItem)
                        .createTile()
                }
            }
        }
        return null
    }

    fun createImprintItem(): HomeItemImprint? {
        // Null when the application info cannot be loaded or carries no imprint URL, and then no
        // imprint item is made.
        val imprint = ApplicationInfoManager.loadApplicationInfo()?.imprintUrl
        return if (imprint == null){
            null
        }else {
            HomeItemImprint(imprint)
        }
    }

    fun createDailyListViewModel(items : ArrayList<HomeItemDailyViewModel>,hasBookings: Boolean) : HomeItemDailyListViewModel {
        val dailyListViewModel = HomeItemDailyListViewModel().apply {
            dailyList = items
            dailyListTitleResId = R.string.daily_list_title
            // hasBookings switches the show-all label and the navigation target together, so the
            // link text always matches where it leads.
            dailyListShowAllResId = if (hasBookings) R.string.daily_list_show_all_bookings else R.string.daily_list_show_all_activities
            navigationType = if (hasBookings) NavigationItemType.BOOKINGS else NavigationItemType.ACTIVITIES
        }
        return dailyListViewModel
    }

    fun createDailyListItemsOfActivities(activities: List<Activity>): ArrayList<HomeItemDailyViewModel> {
        val viewModels = arrayListOf<HomeItemDailyViewModel>()
        activities.forEach {
            // An activity without a start time is placed at the current time; a missing place name
            // or title becomes an empty string, and any non-null convention code sets
            // hasConventionCode.
            viewModels.add(HomeItemDailyViewModel(it,it.start ?: DateTime.now()).apply {
                placeName = it.placeName ?: ""
                startDateFormatted = UtilsDate.formatActivityTime(it, ApplicationProvider.context())
                type = HomeItemDailyViewModel.Type.STARRED
                title = it.title ?: ""
                hasConventionCode = it.conventionCode != null
            })
        }
        return viewModels
    }

    fun createDailyListItemsOfBookings(activities: List<Booking<BookableContent>>): ArrayList<HomeItemDailyViewModel> {
        val viewModels = arrayListOf<HomeItemDailyViewModel>()
        activities.forEach {
            // The same fallback date feeds both the view model and the formatted start time, so a
            // booking without a display time shows the current time in both.
            val startDate = it.timeForDisplay ?: DateTime.now()
            viewModels.add(HomeItemDailyViewModel(it,startDate).apply {
                startDateFormatted = UtilsDate.formatStartTime(startDate)
                type = HomeItemDailyViewModel.Type.BOOKED
                title = it.bookable.title ?: ""
                hasConventionCode = it.conventionCode != null
            })
        }
        return viewModels
    }
}
