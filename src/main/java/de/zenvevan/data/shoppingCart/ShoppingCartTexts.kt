/*
 * Serializable labels and texts for the shopping cart screens and buttons, each of them null when
 * missing.
 */
package de.zenvevan.data.shoppingCart

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The explicit annotation fixes the JSON key as title, while the other fields follow the naming
 * policy of the Gson instance.
 */
class ShoppingCartTexts(@SerializedName("title")
                        var title: String? = null,
                        var orderButtonLabel: String? = null,
                        var lineItemCommentHint: String? = null,
                        var goToCartButton: String? = null,
                        var addToCartButton: String? = null,
                        var orderButton: String? = null,
                        var text: String? = null) : Serializable
