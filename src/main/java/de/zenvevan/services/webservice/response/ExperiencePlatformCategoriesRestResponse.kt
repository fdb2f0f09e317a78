package de.zenvevan.services.webservice.response

import de.zenvevan.data.experiencePlatform.ExperiencePlatformCategory

/**
 * Response model holding experience-platform categories in a mutable list that starts empty
 * instead of null.
 */
class ExperiencePlatformCategoriesRestResponse (
    var categories: ArrayList<ExperiencePlatformCategory> = arrayListOf()
) : BaseRestResponse()
