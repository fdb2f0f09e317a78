/*
 * Holds field options for a checkbox list, each with two flags. selected drives the visible
 * checkbox, and typedOption is a stored copy. setSelectedToTypedOptions saves the current checks
 * into typedOption, and setTypedOptionsToSelected restores them; each then redraws all rows. Row
 * clicks go to the StatusChangedListener, while changeOptionStatus flips one option's selected
 * flag.
 */
package de.zenvevan.presentation.components.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.booking.FieldOption
import de.zenvevan.extensions.inflate

class MultiSelectOptionsAdapter(val statusChangedListener: StatusChangedListener) : RecyclerView.Adapter<MultiSelectOptionsViewHolder>() {

    private var fieldOptions = ArrayList<FieldOption>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiSelectOptionsViewHolder {
        return MultiSelectOptionsViewHolder(parent.inflate(R.layout.checkbox_list_item))
    }

    override fun getItemCount(): Int = fieldOptions.size

    override fun onBindViewHolder(holder: MultiSelectOptionsViewHolder, position: Int) {
        val o = fieldOptions[position]
        holder.bind(o, statusChangedListener)
    }

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of failing.
     */
    fun updateDataSet(newFieldOptions: ArrayList<FieldOption>?) {
        fieldOptions = newFieldOptions ?: ArrayList()
        this.notifyDataSetChanged()
    }

    /**
     * Returns a new list, but its elements are the same FieldOption objects the adapter holds, so
     * edits to them change the adapter's data.
     */
    fun getSelectedOptions() = ArrayList(fieldOptions.filter { it.selected })

    fun getTypedValues() = ArrayList(fieldOptions.filter { it.typedOption })

    fun setTypedOptionsToSelected() {
        for (option in fieldOptions) {
            option.selected = option.typedOption
        }
        this.notifyDataSetChanged()
    }

    fun setSelectedToTypedOptions() {
        for (option in fieldOptions) {
            option.typedOption = option.selected
        }
        this.notifyDataSetChanged()
    }


    fun changeOptionStatus(fieldOption: FieldOption) {
        fieldOption.selected = !fieldOption.selected
        // The flag is toggled on the passed object itself, and only the row at its equals-based
        // index is refreshed.
        this.notifyItemChanged(fieldOptions.indexOf(fieldOption))
    }

}
