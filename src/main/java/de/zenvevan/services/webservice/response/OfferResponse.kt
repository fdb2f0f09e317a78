package de.zenvevan.services.webservice.response

import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.data.offer.OfferFolder

/**
 * JSON: "offers", the children of the hotel's root offer folder, each wrapped as
 * {"offer"|"folder"|"website": {...}} and read by OfferContentTypeAdapter.
 */
class OfferResponse(
    var offers: ArrayList<BaseOfferContent> = ArrayList()
) : BaseRestResponse() {

    @Transient
    private var folder: OfferFolder? = null

    var rootOfferFolder: OfferFolder
        get() = folder ?: OfferFolder().apply { children = offers }.also { folder = it }
        set(value) {
            folder = value
        }
}
