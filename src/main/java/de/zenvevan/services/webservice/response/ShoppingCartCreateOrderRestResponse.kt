/*
 * Response for a created shopping cart order. Only the order is required. Texts and booking
 * default to null, and fields default to a new empty list that may still be set to null.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.Field
import de.zenvevan.data.shoppingCart.ShoppingCartOrder
import de.zenvevan.data.shoppingCart.ShoppingCartTexts

import java.util.ArrayList

class ShoppingCartCreateOrderRestResponse(var order: ShoppingCartOrder,
                                          var texts: ShoppingCartTexts? = null,
                                          var fields: ArrayList<Field>? = ArrayList(),
                                          var booking: Booking<BookableContent>? = null) : BaseRestResponse()
