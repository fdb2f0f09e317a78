/*
 * Feeds an expandable list from a list of ActivitiesGroup. Every count and item method reads
 * activitiesGroups directly on each call. setDataSet replaces the whole list and redraws; a change
 * made to the list in place needs its own notifyDataSetChanged. computeSectionPositions uses the
 * same counts to give header offsets in a flat list with every group expanded. Each header shows
 * its group's date formatted by UtilsDate, and each child row is filled by MainListItemView from
 * its Activity.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.data.activity.ActivitiesGroup
import de.zenvevan.data.activity.Activity
import de.zenvevan.presentation.components.views.MainListItemView
import de.zenvevan.utils.UtilsDate
import kotlin.math.abs

/**
 * One group per day (header with the date), the day's activities as children.
 */
class ActivitiesListAdapter(var context: Context?, var activitiesGroups: ArrayList<ActivitiesGroup>) :
    BaseExpandableListAdapter() {

    fun setDataSet(groups: ArrayList<ActivitiesGroup>) {
        activitiesGroups = groups
        notifyDataSetChanged()
    }

    /** Flat list position of each group header, with every group expanded. */
    fun computeSectionPositions(): IntArray {
        // For example, groups of 2, 0 and 3 activities give positions 0, 3 and 4, because each
        // header takes one row plus one row per child. An empty list gives an empty array.
        val positions = IntArray(activitiesGroups.size)
        var position = 0
        for (i in activitiesGroups.indices) {
            positions[i] = position
            position += 1 + getChildrenCount(i)
        }
        return positions
    }

    override fun getGroupCount(): Int = activitiesGroups.size

    override fun getChildrenCount(groupPosition: Int): Int = activitiesGroups[groupPosition].activities.size

    override fun getGroup(groupPosition: Int): ActivitiesGroup = activitiesGroups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Activity =
        activitiesGroups[groupPosition].activities[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * The id is built from both positions, so children in different groups get different ids.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        abs(super.getCombinedChildId(groupPosition.toLong(), childPosition.toLong()))

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Reuses convertView when the list passes one. Otherwise it inflates from the parent's
        // context, or from the adapter's context when the parent is null.
        val view = convertView ?: LayoutInflater.from(parent?.context ?: context).inflate(R.layout.main_list_header, parent, false)
        view.findViewById<TextView>(R.id.header_title).text =
            UtilsDate.formatStartDate(getGroup(groupPosition).date, view.context)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // The same reuse rule as the headers. The cell is rebound with the child at this position
        // on every call.
        val view = convertView ?: LayoutInflater.from(parent?.context ?: context).inflate(R.layout.main_list_item, parent, false)
        view.findViewById<MainListItemView>(R.id.mainListItemView).updateItemWithActivity(getChild(groupPosition, childPosition))
        return view
    }
}
