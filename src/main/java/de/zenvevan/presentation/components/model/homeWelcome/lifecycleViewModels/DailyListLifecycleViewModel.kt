/*
 * Builds the home screen's daily list from today's favorite activities and the user's bookings,
 * which are requested in parallel. updateDailyList starts only the requests that are enabled. Each
 * response handler stores its result in a private field and then calls createLiveDataDailyList.
 * That method merges both stored lists, orders them by start date, trims them and publishes the
 * result through dailyListData. Because the list is rebuilt after each response, observers can
 * first get a value holding only the source that answered first, then a second holding both.
 */
package de.zenvevan.presentation.components.model.homeWelcome.lifecycleViewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.extensions.createSafeSublist
import de.zenvevan.extensions.models.getValidBookingsForDailyList
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.components.model.homeWelcome.HomeItemFactory
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyListViewModel
import de.zenvevan.presentation.components.views.HomeItemDailyViewModel
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallbackSimpleImpl
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.services.webservice.response.BookingsListResponse

class DailyListLifecycleViewModel : ViewModel() {
    /**
     * Both lists start empty, so a source that is disabled or has not answered yet adds nothing to
     * the merged list.
     */
    private var todayFavoriteActivitiesList: List<Activity> = ArrayList()
    private var todayBookings: List<Booking<BookableContent>> = ArrayList()

    val dailyListData = MutableLiveData<HomeItemDailyListViewModel>()

    fun updateDailyList(hasActivitiesEnabled: Boolean, hasBookingsEnabled: Boolean) {
        if (hasActivitiesEnabled) {
            ActivitiesManager.loadTodayFavoriteActivities(DailyListActivitiesResponseHandler())
        }
        if (hasBookingsEnabled) {
            BookingsManager.requestAllBookings(DailyListBookingsResponseHandler())
        }
    }

    private fun createLiveDataDailyList() {
        val unsortedDailyList = ArrayList<HomeItemDailyViewModel>()

        unsortedDailyList.addAll(
            HomeItemFactory().createDailyListItemsOfActivities(
                todayFavoriteActivitiesList.createSafeSublist(
                    numberOfAllowedDailyItems
                )
            )
        )
        unsortedDailyList.addAll(
            HomeItemFactory().createDailyListItemsOfBookings(
                todayBookings.createSafeSublist(
                    numberOfAllowedDailyItems
                )
            )
        )

        // sortBy sorts this same list in place, so sortedList is unsortedDailyList. For example,
        // an activity at 08:00 and a booking at 10:00 end up activity first, whichever source was
        // added first.
        val sortedList = unsortedDailyList.apply {
            if (size > 1) sortBy { it.startDate }
        }

        val safeDailyList = ArrayList(sortedList.createSafeSublist(numberOfAllowedDailyItems))

        // Checked after trimming, so a booking that falls outside the kept items does not count.
        val hasNextBookingInDailyList = safeDailyList.any { it.viewModelObject is Booking<*> }

        // Setting value directly means the response handlers must run on the main thread, because
        // LiveData.setValue throws otherwise.
        dailyListData.value =
            HomeItemFactory().createDailyListViewModel(safeDailyList, hasNextBookingInDailyList)
    }

    private inner class DailyListActivitiesResponseHandler :
        ResponseCallbackSimpleImpl<ActivityRestResponse>(CallbackType.ACTIVITIES_GET_BY_DAYS) {
        /**
         * Only onSuccess is handled here, so a failed request leaves the previous list in place
         * and publishes nothing new. A null filteredActivities counts as no activities.
         */
        override fun onSuccess(response: ActivityRestResponse) {
            todayFavoriteActivitiesList = response.filteredActivities ?: emptyList()
            createLiveDataDailyList()
        }
    }

    private inner class DailyListBookingsResponseHandler :
        ResponseCallbackSimpleImpl<BookingsListResponse>(CallbackType.BOOKINGS_GET_ALL) {
        override fun onSuccess(response: BookingsListResponse) {
            todayBookings = response.bookingsGroups.getValidBookingsForDailyList()
            createLiveDataDailyList()
        }
    }

    companion object {
        private const val numberOfAllowedDailyItems = 4
    }
}
