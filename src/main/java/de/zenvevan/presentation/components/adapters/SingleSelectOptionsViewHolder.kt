/*
 * Fills one list row for a single-choice option, showing its label and ticking the radio button
 * from the option's selected flag.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.booking.FieldOption
import de.zenvevan.presentation.components.views.CustomFontTextView

class SingleSelectOptionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(option: FieldOption, listener: SelectionChangedListener) {
        val titleTextView = itemView.findViewById<CustomFontTextView>(R.id.option_text_view)
        val radioButton = itemView.findViewById<RadioButton>(R.id.option_radio_button)
        titleTextView.text = option.label
        radioButton.isChecked = option.selected
        // A tap on the row passes the option to the listener, but this method does not change the
        // radio button, so what it shows follows option.selected at the next bind.
        itemView.setOnClickListener({ listener.onSelectionChange(option) })
    }
}
