/*
 * Builds the rows of a booking detail view: a header row with the booking code and state, one row
 * per availability field, any cancellation or rejection reasons, and the order heading followed by
 * one row per line item. Every row goes through addBookingDetails, which drops rows whose value is
 * null. Empty fields and absent reasons therefore disappear, while empty strings still produce a
 * row.
 */
package de.zenvevan.utils

import android.content.Context
import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.shoppingCart.ShoppingCartLineItem
import de.zenvevan.presentation.components.model.ExpandableItemList

object BookingFormatter {

    @JvmStatic
    fun createDetails(context: Context, booking: Booking<BookableContent>): ArrayList<ExpandableItemList> {
        val detailsList = ArrayList<ExpandableItemList>()

        detailsList.add(
            ExpandableItemList.create(
                context.getString(R.string.booking),
                String.format("%s, %s", booking.code, booking.stateForDisplay)
            )
        )

        val fieldList = booking.bookable.availability?.fields ?: ArrayList()
        for (field in fieldList) {
            if (field.type == "accept_terms") {
                // The empty value keeps the terms row from being dropped, and its placeholder is
                // passed on as the row's url.
                addBookingDetails(field.label, "", detailsList, url = field.placeholder)
            } else {
                // Whole numbers written as a double lose the fraction before formatting, so "3.0"
                // shows as "3".
                val value = getFormattedValue(field.value.toString())
                addBookingDetails(
                    field.label,
                    formatFieldValue(
                        field.type,
                        value
                    ),
                    detailsList
                )
            }
        }

        val cancellationReasonTitle = context.getString(R.string.booking_cancellation_reason)
        // All three reasons share one title, and each is added only when non-null.
        addBookingDetails(cancellationReasonTitle, booking.canceledRejectedReason, detailsList)
        addBookingDetails(cancellationReasonTitle, booking.providerCanceledReason, detailsList)
        addBookingDetails(cancellationReasonTitle, booking.rejectedReason, detailsList)

        val order = booking.order
        if (order?.lineItems != null) {
            // The tab is a non-null value, so the heading row survives the null check.
            addBookingDetails(order.heading, "\t", detailsList)

            order.lineItems?.forEach {
                addBookingDetails(
                    it.getName(),
                    formatLineItem(it),
                    detailsList,
                    subtitle = it.getComment()
                )
            }
        }

        return detailsList
    }

    private fun addBookingDetails(title: String?, value: String?, list: ArrayList<ExpandableItemList>, subtitle: String? = null, url: String? = null) {
        if (value == null) {
            return
        }

        list.add(ExpandableItemList.create(title, subtitle, value, url))
    }

    /**
     * The value must read back identically from Double.toString, so "1e3" stays unchanged while
     * "1.0E10" becomes "10000000000".
     */
    private fun getFormattedValue(value: String): String {
        // Only a whole number written as a double loses its fraction; "2.7" or "0170" stay as they are.
        return value.toDoubleOrNull()?.takeIf { it % 1.0 == 0.0 && it.toString() == value }?.toLong()?.toString() ?: value
    }

    private fun formatFieldValue(type: String, fieldValue: String): String? {
        if (Utils.isNullOrEmpty(fieldValue)) {
            return null
        }

        var formattedValue: String = fieldValue

        // Only "datetime" and "date" values are parsed and reformatted; every other type passes
        // through unchanged.
        when (type) {
            "datetime" -> {
                formattedValue = UtilsDate.getTimeFormatted(UtilsDate.stringToDateTime(formattedValue), "EEEE, MMMM dd, HH:mm")
            }
            "date" -> {
                formattedValue = UtilsDate.getDayFormatted(UtilsDate.stringToDateTime(formattedValue), "EEEE, dd MMMM")
            }
        }

        return formattedValue
    }

    private fun formatLineItem(lineItem: ShoppingCartLineItem): String {
        // For quantity 2 and a total printing as 9.99 this gives "2x", four tabs and "9.99".
        return "${lineItem.getQuantity()}x\t\t\t\t${lineItem.getTotal()}"
    }
}
