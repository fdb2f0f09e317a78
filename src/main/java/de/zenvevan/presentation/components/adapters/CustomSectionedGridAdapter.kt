/*
 * Shows sections as a grid inside an expandable list. Each section becomes a group header, and its
 * items are cut into rows of numberOfColumns, each row being one child. Subclasses supply
 * numberOfColumns, createItemView and bindItemView, and pass data through setSections, which
 * replaces every section and redraws. A row is a horizontal LinearLayout of equal-width cells; it
 * is built once and rebound when recycled. Cells beyond the last item are hidden but keep their
 * space. A tap on a visible cell goes to the optional ItemDelegate with that cell's item.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R

/**
 * Expandable list of titled sections whose items are laid out as a grid: each group is a section
 * header, each child a row of up to numberOfColumns item cells.
 */
abstract class CustomSectionedGridAdapter<T>(context: Context?) : BaseExpandableListAdapter() {

    interface ItemDelegate<T> {
        fun onItemClicked(selected: T)
    }

    class Section<T>(val title: String?, val items: List<T>)

    /**
     * Built from the constructor's context. createRowView also uses its context to build new rows.
     */
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    private var sections: List<Section<T>> = emptyList()
    private var itemDelegate: ItemDelegate<T>? = null

    /**
     * Read on every count, row and layout call, so it must be positive and must not change while
     * rows exist, because rows built earlier hold exactly this many cells.
     */
    protected abstract val numberOfColumns: Int

    protected abstract fun createItemView(parent: ViewGroup): View

    protected abstract fun bindItemView(itemView: View, item: T)

    fun setItemDelegate(itemDelegate: ItemDelegate<T>) {
        this.itemDelegate = itemDelegate
    }

    protected fun setSections(sections: List<Section<T>>) {
        this.sections = sections
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = sections.size

    override fun getChildrenCount(groupPosition: Int): Int {
        val itemsCount = sections[groupPosition].items.size
        // Rounds up. With 3 columns, 7 items give (7 + 2) / 3 = 3 rows, 6 items give 2 rows, and
        // an empty section gives 0 rows.
        return (itemsCount + numberOfColumns - 1) / numberOfColumns
    }

    override fun getGroup(groupPosition: Int): Section<T> = sections[groupPosition]

    /**
     * The items of one grid row.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): List<T> {
        val items = sections[groupPosition].items
        // With 7 items in 3 columns, row 2 starts at 6 and ends at min(9, 7) = 7, so it holds one
        // item.
        val start = childPosition * numberOfColumns
        return items.subList(start, minOf(start + numberOfColumns, items.size))
    }

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids repeat across sections. Because hasStableIds is false, the list does not rely on
     * them.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    /**
     * A row is not selectable as a whole. Clicks are handled cell by cell by the listeners set in
     * getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Reuses a header the list passes back. Otherwise it inflates the shared main_list_header
        // layout.
        val headerView = convertView ?: DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.main_list_header, parent, false).root
        val title = sections[groupPosition].title
        val headerTextView = headerView.findViewById<TextView>(R.id.header_title)
        headerTextView.text = title
        // An untitled section shows its items without a header.
        headerTextView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return headerView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is cast to LinearLayout, so only rows built by createRowView may come
        // back here. getChildAt(column) relies on each row holding numberOfColumns cells.
        val rowView = convertView as LinearLayout? ?: createRowView(parent)
        val rowItems = getChild(groupPosition, childPosition)
        for (column in 0 until numberOfColumns) {
            val cell = rowView.getChildAt(column)
            if (column < rowItems.size) {
                val item = rowItems[column]
                cell.visibility = View.VISIBLE
                bindItemView(cell, item)
                // The listener holds this row's item and replaces any listener the recycled cell
                // had for an earlier item.
                cell.setOnClickListener { itemDelegate?.onItemClicked(item) }
            } else {
                // Keeps the space of the missing cells so the last row stays aligned with the grid.
                cell.visibility = View.INVISIBLE
                // Cleared so that a hidden cell keeps no listener for an item from its earlier
                // row.
                cell.setOnClickListener(null)
            }
        }
        return rowView
    }

    private fun createRowView(parent: ViewGroup?): LinearLayout {
        val rowView = LinearLayout(inflater.context)
        rowView.orientation = LinearLayout.HORIZONTAL
        rowView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (column in 0 until numberOfColumns) {
            val cell = createItemView(rowView)
            // A width of 0 with weight 1 splits the row evenly, so with 2 columns each cell takes
            // half the width.
            rowView.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return rowView
    }
}
