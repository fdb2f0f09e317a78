/*
 * Shows shopping cart line items in a RecyclerView, all with the order_list_item layout. Each row
 * is bound by an OrderViewHolder to the shared listener. Items come from objects, which
 * updateDataset replaces wholesale before redrawing.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.shoppingCart.ShoppingCartLineItem
import de.zenvevan.extensions.inflate

class ShoppingCartOrderRecyclerViewAdapter(
    val context: Context?,
    var listener: (ShoppingCartLineItem) -> Unit
) :
    RecyclerView.Adapter<OrderViewHolder>() {

    var objects: ArrayList<ShoppingCartLineItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return OrderViewHolder(parent.inflate(R.layout.order_list_item))
    }

    override fun getItemCount() = objects.size

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(objects[position], listener)
    }

    /**
     * Removes the first equal item from the list without notifying, so the caller must notify the
     * RecyclerView itself; otherwise the item count and the shown rows fall out of step.
     */
    fun removeItem(item: ShoppingCartLineItem) {
        objects.remove(item)
    }

    fun getItem(position: Int): ShoppingCartLineItem {
        return objects[position]
    }

    fun updateDataset(newObjects: ArrayList<ShoppingCartLineItem>) {
        objects = newObjects
        notifyDataSetChanged()
    }

}
