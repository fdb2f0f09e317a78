/*
 * Turns a user's stays into display text: a countdown label for the nearest upcoming stay, and a
 * localized start-to-end date range for the nearest stay at one hotel. Both public methods hand a
 * list to filterValidStay. It orders the list by start and returns the first stay whose
 * computeDaysLeft lies in 1..365, or null.
 */
package de.zenvevan.utils

import de.zenvevan.R
import de.zenvevan.data.user.User
import de.zenvevan.data.user.UserStay
import de.zenvevan.presentation.components.views.StayCountDownViewModel
import java.util.ArrayList

class UserStayCountDownFormatter {
    fun createForBrand(user: User?): StayCountDownViewModel? {
        return user?.let { u ->
            filterValidStay(u.stays)?.let { userStay ->

                val daysLeft = userStay.computeDaysLeft()?: -1

                // The plural resource picks the word form from daysLeft, so 3 gives "3 " followed
                // by the form for 3; the Long count is narrowed with toInt for the lookup.
                var countDownFormatted = "$daysLeft " + ApplicationProvider.context()
                    .resources.getQuantityString(R.plurals.stay_day, daysLeft.toInt())


                val startsOn = userStay.startsOn?.millis?:0
                // A stay starting today in the device zone shows the today string instead of a day
                // count.
                if (UtilsDate.isToday(startsOn)) countDownFormatted = ApplicationProvider.context().getString(R.string.today)


                // Because let is inline, this return leaves createForBrand itself with null.
                val hotelStay = userStay.hotelStay ?: return null

                StayCountDownViewModel(hotelStay.name, hotelStay.hotelId, countDownFormatted)
            }
        }
    }

    /**
     * Formats and returns selected user stay to a specific hotel
     * @param user - the [User]
     * @param hotelSlug - the hotel slug to be used for filtering purpose
     * @return Formatted UserStay string
     */
    fun formatUserStay(
        user: User?,
        hotelSlug: String?
    ):String? {
        if(user!=null && hotelSlug!=null){
            // Only an exact slug match is kept; stays without a hotel or slug are dropped.
            val filteredUserStays = user.stays.filter { it.hotelStay?.slug?.contentEquals(hotelSlug)==true}
            // The copy lets filterValidStay sort without reordering the user's own list, while
            // createForBrand passes u.stays directly.
            val userStay = filterValidStay(ArrayList(filteredUserStays))
            return userStay?.let {
                // A missing start or end falls back to 1 ms.
                UtilsDate.parseDateMillisToLocalizedDateFormat(it.startsOn?.millis?:1, UtilsDate.FORMAT_FLAGS_DD_MM_YY)+
                        " - "+
                        UtilsDate.parseDateMillisToLocalizedDateFormat(it.endsOn?.millis?:1, UtilsDate.FORMAT_FLAGS_DD_MM_YY)


            }
        }
        return null

    }

    private fun filterValidStay(stays: ArrayList<UserStay>): UserStay? {

        when {
            // sortBy reorders the passed list in place, and stays with a null startsOn sort first.
            stays.size>1->stays.sortBy { it.startsOn }
        }
        
        stays.forEach {
            // The first stay without a start ends the search with null, even if a later stay would
            // qualify.
            val daysLeft = it.computeDaysLeft() ?: return null
            if (daysLeft in 1..365) {
                return it
            }
        }

        return null
    }

    companion object {
        const val ExtraCountDownOfToday: Long = 1
    }
}
