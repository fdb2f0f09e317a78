/*
 * Feeds an expandable list from bookingsGroups. The list starts empty and updateDataSet replaces
 * it as a whole and then redraws. Every count and item method reads the current list directly.
 * Header views show the formatted date. Child views show the bookable's title, a line with the
 * time and the place, and the booking's display state, and they reuse convertView when the list
 * passes one.
 */
package de.zenvevan.presentation.components.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.utils.UtilsDate
import kotlin.math.abs

/**
 * One group per day (a header with the date; a group without a date has an empty header), the
 * day's bookings as children.
 */
class BookingsListAdapter(var activity: Activity?) : BaseExpandableListAdapter() {

    var bookingsGroups = ArrayList<BookingsGroup>()

    fun updateDataSet(groups: ArrayList<BookingsGroup>) {
        bookingsGroups = groups
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = bookingsGroups.size

    override fun getChildrenCount(groupPosition: Int): Int = bookingsGroups[groupPosition].bookings.size

    override fun getGroup(groupPosition: Int): BookingsGroup = bookingsGroups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Booking<BookableContent> =
        bookingsGroups[groupPosition].bookings[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * The id is built from both positions, so children in different groups get different ids.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        abs(super.getCombinedChildId(groupPosition.toLong(), childPosition.toLong()))

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // The parent is non-null here, so its context is always used to inflate.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.bookings_group_view, parent, false)
        // A null date sets the text to null, which a TextView shows as empty, so a recycled header
        // does not keep an earlier date.
        view.findViewById<TextView>(R.id.bookings_group_date).text =
            getGroup(groupPosition).date?.let { UtilsDate.formatStartDate(it, view.context) }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.booking_list_item_view, parent, false)
        val booking = getChild(groupPosition, childPosition)
        view.findViewById<TextView>(R.id.booking_title).text = booking.bookable.title
        // Joins only the parts that are not null. A formatted time T and a place P give "T, P".
        // Only a place gives "P", and neither gives an empty string.
        view.findViewById<TextView>(R.id.booking_time).text =
            listOfNotNull(booking.timeForDisplay?.let { UtilsDate.getTimeFormatted(it, UtilsDate.HOURS_MINUTES_FORMAT) }, booking.bookable.placeName)
                .joinToString(", ")
        view.findViewById<TextView>(R.id.booking_state).text = booking.stateForDisplay
        return view
    }
}
