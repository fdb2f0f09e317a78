/*
 * Holds the values a booking form is opened with. It can be built field by field, from bookable
 * content, or from a deep-link response, and each route fills a different subset, leaving the rest
 * at their defaults.
 */
package de.zenvevan.presentation.components.model

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.services.webservice.response.DeeplinkRestResponse

import java.io.Serializable

import org.joda.time.DateTime

class BookingFormModel(
        var availabilityId: Long? = null,
        var startDate: DateTime? = null,
        var shoppingCartCatalogId: Long? = null,
        var walkinRegistration: Boolean = false,
        var fieldId: String? = null,
        var fieldValue: String? = null,
        var kidsClubEnabled: Boolean? = null
) : Serializable {
    /**
     * If availability is null, availabilityId and kidsClubEnabled stay null, but the start date
     * and catalog id are still copied.
     */
    constructor(bookableContent: BookableContent) : this() {
        val availability = bookableContent.availability
        this.availabilityId = availability?.id
        this.startDate = bookableContent.start
        this.shoppingCartCatalogId = bookableContent.shoppingCartCatalogId
        this.kidsClubEnabled = availability?.kidsClubEnabled
    }

    /**
     * Unlike the content route, this sets the field id and value and leaves the start date null.
     */
    constructor(deeplinkRestResponse: DeeplinkRestResponse) : this() {
        this.availabilityId = deeplinkRestResponse.availabilityId
        this.fieldId = deeplinkRestResponse.fieldId
        this.fieldValue = deeplinkRestResponse.fieldValue
        this.kidsClubEnabled = deeplinkRestResponse.kidsClubEnabled
        this.shoppingCartCatalogId = deeplinkRestResponse.shoppingCartCatalogId
    }
}
