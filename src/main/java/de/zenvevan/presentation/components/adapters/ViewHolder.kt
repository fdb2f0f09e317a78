/*
 * Fills one list row for an interest group with its name and an SVG icon loaded from its URL, and
 * hands the group to the callback when the row is tapped.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.InterestsGroup
import de.zenvevan.extensions.loadSvgImage

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(interest: InterestsGroup, listener: (interest: InterestsGroup) -> Unit) {
        val title = itemView.findViewById<TextView>(R.id.interest_text_view)
        val iconImageView = itemView.findViewById<ImageView>(R.id.interest_icon)
        title.text = interest.name
        // The icon and the title both take the checked flag as their selected state.
        iconImageView.isSelected = interest.checked
        title.isSelected = interest.checked
        iconImageView.loadSvgImage(interest.iconUrl)
        itemView.setOnClickListener { listener.invoke(interest) }
    }
}
