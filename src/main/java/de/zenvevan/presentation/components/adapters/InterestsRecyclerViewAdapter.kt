/*
 * Shows a list of InterestsGroup entries. It inflates interest_bubble_filter for each row and
 * passes the bound group and the click listener to ViewHolder.bind.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.InterestsGroup
import de.zenvevan.extensions.inflate

class InterestsRecyclerViewAdapter(val context: Context?, var interests: ArrayList<InterestsGroup>, val listener: (InterestsGroup) -> Unit) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int = interests.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.interest_bubble_filter))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val o = interests[position]
        holder.bind(o, listener);
    }

    /**
     * Keeps the passed list reference rather than a copy, then redraws every row. Later edits to
     * that list appear in a row only when it is bound again.
     */
    fun updateDataset(newInterests: ArrayList<InterestsGroup>) {
        interests = newInterests
        notifyDataSetChanged()
    }

}
