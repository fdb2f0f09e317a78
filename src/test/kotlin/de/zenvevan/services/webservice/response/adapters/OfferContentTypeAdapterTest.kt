/*
 * Checks how the Gson from GsonVolleyRequest reads an offer list whose entries may carry several
 * content keys. Offer wins over folder, and folder wins over website. Entries tagged hide_on_app
 * or with an unknown key are dropped. A folder's children are read by the same rules.
 */
package de.zenvevan.services.webservice.response.adapters

import de.zenvevan.data.offer.Offer
import de.zenvevan.data.offer.OfferFolder
import de.zenvevan.data.offer.OfferWebsite
import de.zenvevan.services.webservice.response.OfferResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfferContentTypeAdapterTest {

    @Test
    fun offerWinsOverFolderOverWebsiteAndHiddenOrUnknownContentIsDropped() {
        // Entry one has offer and folder, so it becomes an Offer. Entry two has folder and
        // website, so it becomes an OfferFolder whose single child is a website.
        val offers = GsonVolleyRequest.gson().fromJson("""{"status": "success", "offers": [
            {"offer": {"id": 1, "title": "Spa day"}, "folder": {"id": 9}},
            {"folder": {"id": 2, "title": "Dining", "children": [{"website": {"id": 3, "url": "https://example.com"}}]}, "website": {"id": 8}},
            {"offer": {"id": 4, "title": "Staff only", "tags": ["hide_on_app"]}},
            {"unknown": {"id": 5}}]}""", OfferResponse::class.java).offers

        assertEquals(listOf(Offer::class.java, OfferFolder::class.java), offers.map { it.javaClass })
        assertEquals(listOf(OfferWebsite::class.java), (offers[1] as OfferFolder).children.map { it.javaClass })
    }
}
