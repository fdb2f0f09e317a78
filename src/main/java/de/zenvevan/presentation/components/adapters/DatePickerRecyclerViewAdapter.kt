/*
 * Shows one row per ActivitiesGroup in a RecyclerView, inflating date_picker_item for each row.
 * Binding is handed to DatePickerViewHolder together with the listener the adapter got at
 * construction. updateDataSet replaces the list and redraws every row.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.activity.ActivitiesGroup
import de.zenvevan.extensions.inflate

class DatePickerRecyclerViewAdapter( var context: Context?,
                                     var activitiesGroups: List<ActivitiesGroup>,
                                     var listener: (ActivitiesGroup) -> Unit) : RecyclerView.Adapter<DatePickerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerViewHolder {
        val inflatedView = parent.inflate(R.layout.date_picker_item)
        return DatePickerViewHolder(inflatedView)
    }

    override fun getItemCount(): Int = activitiesGroups.size

    override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
        holder.bind(activitiesGroups[position], listener)
    }

    /**
     * Keeps the given list itself rather than a copy, and notifyDataSetChanged rebinds all visible
     * rows.
     */
    fun updateDataSet(updatedActivitiesGroups: ArrayList<ActivitiesGroup>){
        activitiesGroups = updatedActivitiesGroups
        notifyDataSetChanged()
    }
}
