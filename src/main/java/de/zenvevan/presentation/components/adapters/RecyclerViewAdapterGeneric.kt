/*
 * A base RecyclerView adapter that takes each row's view type from the ordinal of the item's view
 * holder type enum. Subclasses return the enum's values from getEnumViewTypes, and the entry at
 * that ordinal creates the holder. Binding hands the item and the optional click listener to the
 * holder.
 */
package de.zenvevan.presentation.components.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewAdapterGeneric<T: GenericItem, VH: GenericViewHolder<T>> (
    var items: List<T> = listOf(),
    private val clickListener: ((T) -> Unit)? = null

) : RecyclerView.Adapter<VH>() {
    
    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getViewHolderType().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The cast holds only if getEnumViewTypes lists entries in ordinal order, matching
        // getItemViewType.
        @Suppress("UNCHECKED_CAST")
        return getEnumViewTypes()[viewType].createViewHolder(parent) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], clickListener)
    }

    fun updateDataSet(itemsList: List<T>) {
        items = itemsList
        notifyDataSetChanged()
    }

    fun updateDataSetAndSortByViewType(itemsList: List<T>) {
        // sortedBy is stable, so items sharing a type keep their order; for example, ordinals 2,
        // 0, 2 become 0, 2, 2.
        items = itemsList.sortedBy { it.getViewHolderType().ordinal }
        notifyDataSetChanged()
    }

    abstract fun getEnumViewTypes(): Array<GenericViewType<*>>
}
