/*
 * Binds one FieldOption row. It shows the option's label and selected flag and reports row clicks
 * to the listener with that option.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.booking.FieldOption
import de.zenvevan.presentation.components.views.CustomFontTextView

class MultiSelectOptionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(fieldOption: FieldOption, statusChangedListener: StatusChangedListener) {
        val textView: CustomFontTextView = itemView.findViewById(R.id.option_text_view)
        val checkBox: CheckBox = itemView.findViewById(R.id.option_checkbox)

        textView.text = fieldOption.label
        checkBox.isChecked = fieldOption.selected

        // Click handling sits on the whole row. The checkbox state is set from
        // fieldOption.selected only when the row is bound again.
        itemView.setOnClickListener {
          statusChangedListener.onStatusChange(fieldOption)
        }
    }
}
