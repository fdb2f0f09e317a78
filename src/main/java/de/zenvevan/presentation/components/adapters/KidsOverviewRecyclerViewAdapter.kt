/*
 * Lists KidsRegistrationObject entries in OverviewViewHolder rows built from overview_list_item.
 * The list starts empty and is filled through updateDataset or direct assignment to objects.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.kidsClub.KidsRegistrationObject
import de.zenvevan.extensions.inflate

class KidsOverviewRecyclerViewAdapter(val context: Context?, var listener: ((KidsRegistrationObject) -> Unit)) : RecyclerView.Adapter<OverviewViewHolder>() {

    /**
     * onBindViewHolder and getItem index into this list, so a position outside 0 until size
     * throws.
     */
    var objects = ArrayList<KidsRegistrationObject>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverviewViewHolder {
        return OverviewViewHolder(parent.inflate(R.layout.overview_list_item))
    }

    override fun getItemCount(): Int = objects.size

    override fun onBindViewHolder(holder: OverviewViewHolder, position: Int) {
        val o = objects[position]
        holder.bind(o, listener)
    }

    /**
     * Removes the first element equal to item by equals. The method sends no change notification
     * of its own.
     */
    fun removeItem(item: KidsRegistrationObject) {
        objects.remove(item)
    }

    fun getItem(position: Int): KidsRegistrationObject {
        return objects[position]
    }

    fun updateDataset(newObjects: ArrayList<KidsRegistrationObject>) {
        objects = newObjects
        notifyDataSetChanged()
    }

}
