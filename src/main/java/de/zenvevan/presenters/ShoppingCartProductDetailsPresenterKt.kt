/*
 * Timer delay in milliseconds and the quantity bounds for the product-details presenter.
 */
@file:JvmName("ShoppingCartProductDetailsPresenterKt")

package de.zenvevan.presenters

const val WAIT_UNTIL_CALL_TIME: Long = 2000
const val LINE_ITEM_MAX_LIMIT = 100
const val LINE_ITEM_MIN_LIMIT = 1
