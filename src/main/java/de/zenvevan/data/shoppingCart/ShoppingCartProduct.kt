/*
 * Serializable product record in which every field has a default: id is 0 and the text fields are
 * null.
 */
package de.zenvevan.data.shoppingCart

import java.io.Serializable

class ShoppingCartProduct(
    var id: Long = 0,
    var name: String? = null,
    var caption: String? = null,
    var price: String? = null,
    var description: String? = null
) : Serializable
