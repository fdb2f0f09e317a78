/*
 * Lists conventions in a BaseAdapter and passes taps on each row's about button to an optional
 * delegate. updateDateSet replaces the list and redraws, and a null list counts as zero rows. Rows
 * reuse convertView and rebind the title, the date range formatted by UtilsDate and a new click
 * listener on every call, so a recycled row never calls back with its earlier convention.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.data.Convention
import de.zenvevan.utils.UtilsDate

/**
 * The conventions the user joined: title, dates and an about button.
 */
class ConventionsListAdapter(private val context: Context?, private var conventions: ArrayList<Convention>?) : BaseAdapter() {

    interface ConventionsAdapterButtonsDelegate {
        fun aboutButtonClicked(convention: Convention, position: Int)
    }

    /**
     * Null until setDelegate is called. Taps made before then do nothing.
     */
    private var delegate: ConventionsAdapterButtonsDelegate? = null

    fun setDelegate(delegate: ConventionsAdapterButtonsDelegate) {
        this.delegate = delegate
    }

    fun updateDateSet(conventions: ArrayList<Convention>?) {
        this.conventions = conventions
        notifyDataSetChanged()
    }

    override fun getCount(): Int = conventions?.size ?: 0

    override fun getItem(position: Int): Convention = conventions!![position]

    /**
     * Each row's id is the convention's own id.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.convention_list_item, parent, false)
        val convention = getItem(position)
        view.findViewById<TextView>(R.id.convention_title).text = convention.title
        view.findViewById<TextView>(R.id.convention_dates).text = UtilsDate.formatConventionDateRange(convention.start, convention.end)
        // The list has a header row, so the list position is one more than the adapter position.
        view.findViewById<View>(R.id.convention_about_button).setOnClickListener {
            delegate?.aboutButtonClicked(convention, position + 1)
        }
        return view
    }
}
