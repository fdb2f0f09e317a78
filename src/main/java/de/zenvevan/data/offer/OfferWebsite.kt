/*
 * Offer content that holds a url and is typed as OFFER_WEBSITE when constructed.
 */
package de.zenvevan.data.offer

import de.zenvevan.data.BaseObjects

class OfferWebsite : BaseOfferContent() {
    var url: String? = null

    init {
        objectType = BaseObjects.OBJECT_TYPE.OFFER_WEBSITE
    }
}
