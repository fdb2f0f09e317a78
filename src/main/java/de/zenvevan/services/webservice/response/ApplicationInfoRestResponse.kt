/*
 * Response model for application info: brand name and slug, display flags that default to false,
 * the imprint URL, the autocheckin value and image sets.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.ImageSet

class ApplicationInfoRestResponse (
    var brandName: String? = null,
    var brandSlug: String? = null,
    var showBrandInfo: Boolean = false,
    var autocheckin: String? = null,
    var showConventionLoginAtStartup: Boolean = false,
    var imprintUrl: String? = null,
    var images: ArrayList<ImageSet>? = null
) : BaseRestResponse()
