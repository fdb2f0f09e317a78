/*
 * Response for a shopping cart catalog, holding form fields that default to a new empty list, a
 * required buttonDisabled flag and optional texts.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.booking.Field
import de.zenvevan.data.shoppingCart.ShoppingCartTexts

import java.util.ArrayList

class ShoppingCartCatalogRestResponse(var fields: ArrayList<Field> = ArrayList(),
                                      var buttonDisabled: Boolean,
                                      var texts: ShoppingCartTexts? = null) : BaseRestResponse()
