/*
 * Response listing shopping cart taxonomies; the nullable list defaults to a new empty one.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.shoppingCart.ShoppingCartTaxonomy

import java.util.ArrayList

class ShoppingCartProductsRestResponse(var taxonomies: ArrayList<ShoppingCartTaxonomy>? = ArrayList()) : BaseRestResponse()
