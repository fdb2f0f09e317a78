/*
 * Binds one date row: shows the group's date formatted by UtilsDate and marks the text view
 * selected and bold when the group is flagged selected. Clicking the row hands its ActivitiesGroup
 * to the listener.
 */
package de.zenvevan.presentation.components.adapters

import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.activity.ActivitiesGroup
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.utils.UtilsDate

class DatePickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Runs inside with(itemView), so findViewById and setOnClickListener act on the row view.
     */
    fun bind(activitiesGroup: ActivitiesGroup, listener: (ActivitiesGroup) -> Unit) = with(itemView) {
        val textView = findViewById<CustomFontTextView>(R.id.date_picker_text_view)
        textView.text = UtilsDate.formatStartDate(activitiesGroup.date, itemView.context)
        textView.isSelected = activitiesGroup.isSelected

        // The new typeface is built from the current one in both branches, so a recycled row that
        // was bold goes back to normal.
        if(activitiesGroup.isSelected)
            textView.typeface = Typeface.create(textView.typeface, Typeface.BOLD)
        else
            textView.typeface = Typeface.create(textView.typeface, Typeface.NORMAL)

        // The listener gets the group this row was last bound to, because each bind sets a new
        // click listener.
        setOnClickListener { listener(activitiesGroup) }
    }
}
