package de.zenvevan.presentation.components.views

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.zenvevan.R
import org.joda.time.DateTime

/**
 * One entry of today's list on the home screen: a favourite activity or a booking
 * ([viewModelObject]), starting at [startDate].
 */
class HomeItemDailyViewModel(val viewModelObject: Any, val startDate: DateTime) {
    var placeName: String = ""
    var startDateFormatted: String = ""
    var type: Type = Type.STARRED
    var title: String = ""
    var hasConventionCode: Boolean = false

    enum class Type(@StringRes val textResId: Int, @DrawableRes val iconResId: Int, @ColorRes val colorResId: Int) {
        STARRED(R.string.favorite, R.drawable.favorite_icon_selected, R.color.app_accent_color),
        BOOKED(R.string.booking, R.drawable.ic_book, R.color.booking_state_user_has_active_booking)
    }
}
