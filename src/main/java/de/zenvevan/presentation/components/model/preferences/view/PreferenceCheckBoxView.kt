/*
 * Builds or reuses a row view for a PreferenceCheckBoxItem. It binds texts and icon through the
 * shared holder styling and links the switch to the item's disabled flag in both directions.
 */
package de.zenvevan.presentation.components.model.preferences.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.presentation.components.model.preferences.model.PreferenceCheckBoxItem
import de.zenvevan.presentation.components.model.preferences.model.PreferenceView

class PreferenceCheckBoxView : PreferenceView<PreferenceCheckBoxItem> {
    override fun getPreferenceView(preference: PreferenceCheckBoxItem, layoutInflater: LayoutInflater, itemView: View?, parent: ViewGroup?): View? {
        var rowView = itemView
        val holder: PreferenceCheckBoxViewHolder

        // A null itemView means there is no recycled row, so the layout is inflated and its child
        // views are cached in a holder kept as the tag. A passed itemView must be a row built
        // here, or the cast below fails.
        if (rowView == null) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.preferences_list_item_check_box, parent, false)
            rowView = binding.getRoot()
            holder = PreferenceCheckBoxViewHolder()
            holder.imageView = rowView.findViewById<View>(R.id.preferences_list_item_check_box_image) as ImageView
            holder.title = rowView.findViewById<View>(R.id.preferences_list_item_check_box_title) as TextView
            holder.details = rowView.findViewById<View>(R.id.preferences_list_item_check_box_details) as TextView
            holder.checkBox = rowView.findViewById<View>(R.id.preferences_list_item_check_box) as Switch

            rowView.setTag(holder)
        } else {
            holder = rowView.getTag() as PreferenceCheckBoxViewHolder
        }

        holder.defaultStyling(preference)
        // The listener is cleared first because setting isChecked on a recycled row would
        // otherwise fire the listener left from the previous item and write its state.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = ! preference.disabled

        holder.checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Turns the switch state back into a disabled flag. Checking the switch gives
                // disabled false, which the factory's callback stores as tracking not disabled.
                val disabled = ! isChecked
                preference.disabled = disabled
                preference.disabledStateChanged(disabled)
            }
        })

        return rowView
    }
}
