package de.zenvevan.services.webservice.response

import de.zenvevan.data.experiencePlatform.ExperiencePlatformProduct

/**
 * Response model holding experience-platform products in a mutable list that starts empty instead
 * of null.
 */
class ExperiencePlatformProductsRestResponse (
    var products: ArrayList<ExperiencePlatformProduct> = arrayListOf()
) : BaseRestResponse()
