/*
 * Lists languages as checkable rows for an adapter view, and checks only the row at the stored
 * position. Each row reuses the binding of a recycled view or inflates a new one, and
 * updateCheckedItemPosition moves the check and redraws.
 */
package de.zenvevan.presentation.components.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import de.zenvevan.R
import de.zenvevan.databinding.ListItemCheckedBinding
import de.zenvevan.presentation.components.model.LanguageItemList

/**
 * The hotel's languages, one checked row for the language in use.
 */
class LanguagesSwitchAdapter(activity: Activity, languages: ArrayList<LanguageItemList>, private var checkedItemPosition: Int)
    : ArrayAdapter<LanguageItemList>(activity, R.layout.list_item_checked, languages) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ListItemCheckedBinding.bind(it) }
                ?: ListItemCheckedBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.checkedTextView.text = getItem(position)?.description
        // Example: with position 2 stored, only row 2 is checked, and every other row is set
        // unchecked, which clears any check a reused row still carries.
        binding.checkedTextView.isChecked = position == checkedItemPosition
        return binding.root
    }

    fun updateCheckedItemPosition(position: Int) {
        checkedItemPosition = position
        notifyDataSetChanged()
    }
}
