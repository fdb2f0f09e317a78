/*
 * Lists shopping cart products with product_list_item rows, each bound by a ProductsViewHolder to
 * the listener. Because the listener is a var, a new value reaches a row only when that row is
 * next bound.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.shoppingCart.ShoppingCartProduct
import de.zenvevan.extensions.inflate

class ShoppingCartProductsRecyclerViewAdapter(
    val context: Context?,
    var listener: (ShoppingCartProduct) -> Unit
) :
    RecyclerView.Adapter<ProductsViewHolder>() {

    var objects: ArrayList<ShoppingCartProduct> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsViewHolder {
        return ProductsViewHolder(parent.inflate(R.layout.product_list_item))
    }

    override fun getItemCount() = objects.size

    override fun onBindViewHolder(holder: ProductsViewHolder, position: Int) {
        holder.bind(objects[position], listener)
    }

    fun getItem(position: Int): ShoppingCartProduct {
        return objects[position]
    }

    /**
     * Keeps the caller's list without copying it and redraws every row.
     */
    fun updateDataset(newObjects: ArrayList<ShoppingCartProduct>) {
        objects = newObjects
        notifyDataSetChanged()
    }


}
