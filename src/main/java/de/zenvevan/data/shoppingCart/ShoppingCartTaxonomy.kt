/*
 * A serializable group of cart products under an id and an optional name.
 */
package de.zenvevan.data.shoppingCart

import java.io.Serializable

class ShoppingCartTaxonomy(var id: Long, var name: String? = null, var products: ArrayList<ShoppingCartProduct> = ArrayList()) : Serializable
