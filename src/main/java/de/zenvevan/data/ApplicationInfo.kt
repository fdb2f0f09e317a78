package de.zenvevan.data

/**
 * Stored form of ApplicationInfoRestResponse: the brand's start-up configuration.
 */
class ApplicationInfo(
    var brandName: String? = null,
    var brandSlug: String? = null,
    var showBrandInfo: Boolean = false,
    var autocheckin: String? = null,
    var showConventionLoginAtStartup: Boolean = false,
    var imprintUrl: String? = null,
    var images: ArrayList<ImageSet>? = null
)
