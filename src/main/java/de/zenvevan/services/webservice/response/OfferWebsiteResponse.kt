/*
 * Response holding an optional offer website, which may be null.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.offer.OfferWebsite

class OfferWebsiteResponse(var offerWebsite: OfferWebsite?) : BaseRestResponse()
