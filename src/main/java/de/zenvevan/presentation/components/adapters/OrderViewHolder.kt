/*
 * Fills one shopping cart line row with name, quantity and total. It hides the comment line when
 * there is no comment and passes the line item to the listener on click.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.shoppingCart.ShoppingCartLineItem
import de.zenvevan.presentation.components.views.CustomFontTextView

class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(product: ShoppingCartLineItem, listener: (product: ShoppingCartLineItem) -> Unit) {
        val productNameTextView: CustomFontTextView = itemView.findViewById(R.id.product_name)
        val productCommentTextView: CustomFontTextView = itemView.findViewById(R.id.product_comment)
        val productQuantityTextView: CustomFontTextView = itemView.findViewById(R.id.product_quantity)
        val productPriceTextView: CustomFontTextView = itemView.findViewById(R.id.product_price)

        // A null name or total shows as empty text.
        productNameTextView.text = product.name ?: ""
        // The quantity becomes a string through the template, so a value of 2 shows as "2".
        productQuantityTextView.text = "${product.quantity}"
        productPriceTextView.text = product.total ?: ""

        // Both branches set visibility because a recycled row keeps the state of the item it
        // showed before. A null or empty comment gives GONE, so no blank line takes space.
        if (product.comment.isNullOrEmpty()) {
            productCommentTextView.visibility = View.GONE
        } else {
            productCommentTextView.visibility = View.VISIBLE
            productCommentTextView.text = product.comment ?: ""
        }

       itemView.setOnClickListener {
           listener(product)
       }

    }

}
