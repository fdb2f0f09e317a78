/*
 * Feeds an expandable list with preference sections as groups and their items as children. Group
 * rows come from the section layout and keep a holder in the view tag, so a recycled row skips the
 * view lookup. Each child row is built by the PreferenceView that the item's view type returns.
 * There is one child type per enum value, so the list hands back a recycled view only to a child
 * of the same type. New data arrives through updateDataSet, which swaps the list and redraws.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.presentation.components.model.preferences.model.Preference
import de.zenvevan.presentation.components.model.preferences.model.PreferenceSection
import de.zenvevan.presentation.components.model.preferences.model.PreferenceView
import de.zenvevan.presentation.components.model.preferences.model.PreferenceViewType

class PreferencesListAdapter(context: Context) :
    BaseExpandableListAdapter() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    var sections: ArrayList<PreferenceSection> = ArrayList()

    /**
     * The ordinal always lies below getChildTypeCount, which is the enum size, so every preference
     * view type gets its own recycling pool.
     */
    override fun getChildType(groupPosition: Int, childPosition: Int) =
        sections[groupPosition].items[childPosition].viewType.ordinal

    override fun getChildTypeCount() = PreferenceViewType.values().size

    override fun getGroupCount() = sections.size

    override fun getGroup(groupPosition: Int) = sections[groupPosition]

    override fun getChildrenCount(groupPosition: Int) = sections[groupPosition].items.size

    override fun getChild(groupPosition: Int, childPosition: Int) =
        sections[groupPosition].items[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids repeat across groups, for example 0 in every section; with hasStableIds false the
     * list does not rely on them.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: mLayoutInflater.inflate(R.layout.preferences_list_section, parent, false)

        // A recycled view always carries its holder in the tag
        val holder = if (convertView != null) view.tag as SectionViewHolder
            else SectionViewHolder().also {
                it.title = view.findViewById(R.id.preference_section_text_view)
                view.tag = it
        }

        with(getGroup(groupPosition)) {
            holder.title.text = title
            // A null or empty title hides the header row instead of leaving a blank strip.
            holder.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val preference = getChild(groupPosition, childPosition)
        // The cast lets the item go to the view picked by its own view type, and relies on that
        // view accepting the item's class.
        @Suppress("UNCHECKED_CAST")
        val preferenceView = preference.viewType.getPreferenceView() as PreferenceView<Preference>
        return preferenceView.getPreferenceView(preference, mLayoutInflater, convertView, parent)
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    /**
     * The caller's list becomes the adapter's list without a copy, and every row is redrawn.
     */
    fun updateDataSet(preferenceSections: ArrayList<PreferenceSection>) {
        sections = preferenceSections
        notifyDataSetChanged()
    }

    private class SectionViewHolder {
        internal lateinit var title: TextView
    }
}
