/*
 * Fetches brand info nodes with one GET to v3/feed/<brandSlug>/brand_info, parsed into
 * DirectoryRestResponse. The slug comes from ApplicationInfoManager.loadApplicationInfo at call
 * time.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.ApplicationInfoManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.DirectoryRestResponse

/**
 * Manager for brand information. It retrieves the brand info nodes.
 */
class WSBrand : WSBaseManager() {

    fun requestBrandInfoNodes(restCallback: RestCallback<*>) {
        // If no application info loads, brandSlug is null, and String.format writes null into the
        // path.
        val brandSlug = ApplicationInfoManager.loadApplicationInfo()?.brandSlug
        val path = String.format(
            "%s/%s/%s/%s",
            WSConstants.API_V3, WSConstants.API_FEED, brandSlug, WSConstants.API_BRAND_INFO
        )
        GET(path, null, DirectoryRestResponse::class.java, restCallback)
    }
}
