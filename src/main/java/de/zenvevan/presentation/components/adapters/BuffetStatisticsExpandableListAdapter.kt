/*
 * Feeds an expandable list with statistics sections as groups and each section's items as
 * children. Header and item rows are inflated once, and their looked-up subviews are cached in
 * holder objects kept in each row's tag, so recycled rows skip the lookups. Headers and item ranks
 * depend on whether the section has a title. Each child's rank keeps counting across groups, using
 * the child counts of every earlier group. updateDataSet swaps the backing list without notifying
 * observers.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.ImageSet
import de.zenvevan.data.buffet.BuffetStatisticsItem
import de.zenvevan.data.buffet.BuffetStatisticsSection

import kotlin.math.abs

class BuffetStatisticsExpandableListAdapter(var statisticsSections: ArrayList<BuffetStatisticsSection>, var context: Context?, var inflater: LayoutInflater) : BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): BuffetStatisticsSection {
        return statisticsSections[groupPosition]
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return statisticsSections[groupPosition].items.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): BuffetStatisticsItem {
        return statisticsSections[groupPosition].items[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The combined id the base class builds from group and child position can come out
        // negative, so abs keeps the returned child id non-negative.
        return abs(super.getCombinedChildId(groupPosition.toLong(), childPosition.toLong()))
    }

    override fun getGroupCount(): Int {
        return statisticsSections.size
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val holder: ViewHolderGroup
        // A fresh row gets a new holder stored in its tag, and a recycled row reuses that holder,
        // so the cast below expects every recycled header to carry a ViewHolderGroup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.buffet_statistics_header, parent, false)
            holder = ViewHolderGroup()
            holder.sectionTitle = convertView.findViewById<TextView>(R.id.sectionTitle)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolderGroup
        }
        val section = statisticsSections[groupPosition]
        // A section with a null or empty title shows no header at all; GONE also removes the space
        // the header would take.
        if (section.section.isNullOrEmpty()) {
            holder.sectionTitle?.visibility = View.GONE
        } else {
            holder.sectionTitle?.visibility = View.VISIBLE
            holder.sectionTitle?.text = section.section
        }
        return convertView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolderItem
        var convertView = convertView

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.buffet_statistics_item, parent, false)

            holder = ViewHolderItem()

            holder.buffetItemImageView = convertView.findViewById<ImageView>(R.id.buffetItemImageView)
            holder.buffetItemTitle = convertView.findViewById<TextView>(R.id.buffetItemTitle)
            holder.buffetItemDescription = convertView.findViewById<TextView>(R.id.buffetItemDescription)
            holder.buffetItemPlace = convertView.findViewById<TextView>(R.id.buffetItemPlace)

            convertView.tag = holder
        } else holder = convertView.tag as ViewHolderItem

        val section = statisticsSections[groupPosition]
        val statisticsItem = section.items[childPosition]

        // In untitled sections the place number is hidden with INVISIBLE, so it still takes up its
        // space in the row, unlike the GONE used for headers.
        if (section.section.isNullOrEmpty()) {
            holder.buffetItemPlace?.visibility = View.INVISIBLE
        } else {
            holder.buffetItemPlace?.visibility = View.VISIBLE
            holder.buffetItemPlace?.text = calculateChildRank(groupPosition, childPosition).toString()
        }

        holder.buffetItemTitle?.text = statisticsItem.title
        holder.buffetItemDescription?.text = statisticsItem.description

        // Reads the first image entry, so each item needs at least one entry in images; the
        // nullable cast lets a null entry through as a null URL.
        val imageSet = statisticsItem.images[0] as ImageSet?
        val url = imageSet?.oneToOne_S
        // The request targets the holder's image view, so a recycled row gets its image replaced
        // by the new item's.
        Picasso.get().load(url).into(holder.buffetItemImageView)

        return convertView
    }

    fun updateDataSet(newSections: List<BuffetStatisticsSection>) {
        // Copies the given sections into a new list, so later changes to the caller's list do not
        // reach the adapter.
        statisticsSections = ArrayList(newSections)
    }

    // 1-based rank that continues counting across all preceding groups
    fun calculateChildRank(groupPosition: Int, childPosition: Int): Int {
        // Starts at 1 and adds the child count of each group before this one; for group 0 the
        // range 0..-1 is empty. Example: earlier groups with 3 and 2 children give group 2, child
        // 0 the rank 1 + 3 + 2 + 0 = 6.
        var startIndex = 1

        val indexRange: IntRange = IntRange(0, groupPosition-1)
        for (i in indexRange) {
            startIndex += getChildrenCount(i)
        }

        return (childPosition + startIndex)
    }

    /**
     * Group ids are plain positions; hasStableIds returns false, so the ids do not follow a
     * section if the data changes.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * No child row can be selected.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Caches the header's title view for a recycled header row.
     */
    private class ViewHolderGroup {
        internal var sectionTitle: TextView? = null
    }

    /**
     * Caches an item row's image, title, description and place views.
     */
    private class ViewHolderItem {
        internal var buffetItemImageView: ImageView? = null
        internal var buffetItemTitle: TextView? = null
        internal var buffetItemDescription: TextView? = null
        internal var buffetItemPlace: TextView? = null
    }
}
