/*
 * Shows field options as radio-button rows and keeps two flags on the options themselves: selected
 * for the current choice and typedOption for the value taken as typed. changeSelectedOption moves
 * the choice to one option. The two set methods copy one flag onto the option holding the other.
 * Each method refreshes only the rows whose flags changed. updateDataSet replaces the options, and
 * a null list gives an empty one.
 */
package de.zenvevan.presentation.components.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.booking.FieldOption
import de.zenvevan.extensions.inflate

class SingleSelectOptionsAdapter(var selectionChangedListener: SelectionChangedListener) :
    RecyclerView.Adapter<SingleSelectOptionsViewHolder>() {
    private var fieldOptions = ArrayList<FieldOption>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SingleSelectOptionsViewHolder {
        return SingleSelectOptionsViewHolder(parent.inflate(R.layout.radio_button_list_item))
    }

    override fun getItemCount() = fieldOptions.size

    override fun onBindViewHolder(holder: SingleSelectOptionsViewHolder, position: Int) {
        holder.bind(fieldOptions[position], selectionChangedListener)
    }

    fun updateDataSet(newFieldOptions: ArrayList<FieldOption>?) {
        this.fieldOptions = newFieldOptions ?: ArrayList()
        notifyDataSetChanged()
    }

    /**
     * This returns null if no option is selected, e.g. for a field without options;
     * getTypedValueItem does the same when none is typed.
     */
    fun getSelectedItem(): FieldOption? {
        return fieldOptions.firstOrNull { it.selected }
    }

    fun getTypedValueItem(): FieldOption? {
        return fieldOptions.firstOrNull { it.typedOption }
    }

    fun changeSelectedOption(fieldOption: FieldOption) {
        // Clears any other selected option first, so at most one stays selected; the id check
        // skips the target when it is already selected.
        fieldOptions.firstOrNull { it.selected && it.id != fieldOption.id }?.apply {
            selected = false
            notifyItemChanged(fieldOptions.indexOf(this))
        }

        // first throws NoSuchElementException when no option has this id, so the argument must
        // match an option in the current list.
        fieldOptions.first { it.id == fieldOption.id }.apply {
            selected = true
            notifyItemChanged(fieldOptions.indexOf(fieldOption))
        }
    }

    /**
     * Example: with A selected and B typed, B loses the typed flag and A gains it. If no option is
     * selected, no option ends up typed.
     */
    fun setSelectedToTypedOption() {
        //Remove current typed option
        fieldOptions.firstOrNull { it.typedOption }?.apply {
            typedOption = false
            notifyItemChanged(fieldOptions.indexOf(this))
        }

        //Add selected value
        fieldOptions.firstOrNull { it.selected }?.apply {
            typedOption = true
            notifyItemChanged(fieldOptions.indexOf(this))
        }
    }

    /**
     * The mirror of setSelectedToTypedOption: with A selected and B typed, A is cleared and B
     * becomes selected; with nothing typed, the selection ends up empty.
     */
    fun setTypedOptionToSelected() {
        //Remove current selected option
        fieldOptions.firstOrNull { it.selected }?.apply {
            selected = false
            notifyItemChanged(fieldOptions.indexOf(this))
        }

        //Add selected value
        fieldOptions.firstOrNull { it.typedOption }?.apply {
            selected = true
            notifyItemChanged(fieldOptions.indexOf(this))
        }
    }
}
