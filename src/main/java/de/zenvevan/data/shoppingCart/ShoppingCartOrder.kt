/*
 * A serializable order with a total, a heading and its line items, which start empty.
 */
package de.zenvevan.data.shoppingCart

import java.io.Serializable

class ShoppingCartOrder(var total: String? = null, var lineItems: ArrayList<ShoppingCartLineItem> = ArrayList(), var heading: String? = null) : Serializable
