/*
 * Binds one shopping cart product to a list row, showing an empty string for a missing name,
 * caption or price. It reports the product to the given listener when the row is tapped.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.shoppingCart.ShoppingCartProduct
import de.zenvevan.presentation.components.views.CustomFontTextView

class ProductsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(product: ShoppingCartProduct, listener: (ShoppingCartProduct) -> Unit) {
        val productNameTextView = itemView.findViewById<CustomFontTextView>(R.id.product_name)
        val productCaptionTextView = itemView.findViewById<CustomFontTextView>(R.id.product_caption)
        val productPriceTextView = itemView.findViewById<CustomFontTextView>(R.id.product_price)

        productNameTextView.text = product.name ?: ""
        productCaptionTextView.text = product.caption ?: ""
        productPriceTextView.text = product.price ?: ""

        // The listener is set again on every bind, so a recycled row reports the product it now
        // shows.
        itemView.setOnClickListener { listener(product) }
    }
}
