/*
 * Builds or reuses the plain settings row for a PreferenceItem, caching its image, title and
 * details views in a holder kept as the view's tag.
 */
package de.zenvevan.presentation.components.model.preferences.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.presentation.components.model.preferences.model.PreferenceItem
import de.zenvevan.presentation.components.model.preferences.model.PreferenceView

class PreferenceItemView : PreferenceView<PreferenceItem> {
    override fun getPreferenceView(preference: PreferenceItem, layoutInflater: LayoutInflater, itemView: View?, parent: ViewGroup?): View? {
        var rowView = itemView
        val holder: PreferenceViewHolder

        // Only a null itemView triggers inflation; a recycled row must carry a
        // PreferenceViewHolder tag from this method.
        if (rowView == null) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.preferences_list_item, parent, false)
            rowView = binding.getRoot()
            holder = PreferenceViewHolder()
            holder.imageView = rowView.findViewById<View>(R.id.preferences_list_item_image) as ImageView
            holder.title = rowView.findViewById<View>(R.id.preferences_list_item_title) as TextView
            holder.details = rowView.findViewById<View>(R.id.preferences_list_item_details) as TextView
            rowView.setTag(holder)
        } else {
            holder = rowView.getTag() as PreferenceViewHolder
        }

        // Styling runs on every call, so a reused row always shows the current item's icon, texts
        // and color.
        holder.defaultStyling(preference)

        return rowView
    }
}
