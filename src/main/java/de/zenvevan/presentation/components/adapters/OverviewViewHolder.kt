/*
 * Shows the name of a kids registration entry in one row and hands that entry to the listener when
 * the row is tapped.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.kidsClub.KidsRegistrationObject
import de.zenvevan.presentation.components.views.CustomFontTextView

class OverviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(registrationObject: KidsRegistrationObject, listener: (KidsRegistrationObject) -> Unit) {
        val textView: CustomFontTextView = itemView.findViewById(R.id.name_text_view)

        textView.text = registrationObject.name

        // The click listener is replaced on each bind, so a recycled row reports the entry it now
        // shows.
        itemView.setOnClickListener {
            listener(registrationObject)
        }
    }
}
