/*
 * Holds the views shared by all settings rows and applies an item's icon, color and texts to them.
 */
package de.zenvevan.presentation.components.model.preferences.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.zenvevan.extensions.loadSvgImage
import de.zenvevan.presentation.components.model.preferences.model.Preference
import de.zenvevan.utils.ApplicationProvider

open class PreferenceViewHolder {
    internal lateinit var imageView: ImageView
    internal lateinit var title: TextView
    internal lateinit var details: TextView

    fun defaultStyling(preference: Preference) {
        val color = ContextCompat.getColor(ApplicationProvider.context(), preference.color)
        val icon = preference.icon
        // A drawable id takes precedence; the icon string is used only when icon is null.
        if (icon != null) {
            imageView.setImageResource(icon)
        } else {
            imageView.loadSvgImage(preference.iconUrl)
        }
        // The same color resource tints both the icon and the title.
        imageView.setColorFilter(color)
        title.text = preference.title
        title.setTextColor(color)

        details.text = preference.details
        // The details line is hidden when its text is empty or null, so rows without details take
        // a single line.
        if (details.getText().length > 0) {
            details.visibility = View.VISIBLE
        } else {
            details.visibility = View.GONE
        }
    }
}
