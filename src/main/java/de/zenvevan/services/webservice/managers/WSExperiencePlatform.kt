/*
 * Builds the two experience platform requests under v3, one for categories and one for products,
 * and hands each to the inherited GET with its response type and the caller's callback. Both paths
 * embed the user token, which is read from preferences once, when the instance is built.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.data.experiencePlatform.ExperiencePlatformCategory
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.ExperiencePlatformCategoriesRestResponse
import de.zenvevan.services.webservice.response.ExperiencePlatformProductsRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams

class WSExperiencePlatform: WSBaseManager() {

    val userToken = PreferencesManager.instance().userToken

    fun requestCategories (restCallback: RestCallback<*>) {

        var url = String.format("%s/%s/%s/%s", "v3", "experience_platform", userToken, "categories")

        GET(url, null, ExperiencePlatformCategoriesRestResponse::class.java, restCallback)

    }

    fun requestProducts (categoryIds: ArrayList<ExperiencePlatformCategory>? = null,
                         queryString: String? = null,
                         restCallback: RestCallback<*>) {

        var url = String.format("%s/%s/%s/%s", "v3", "experience_platform", userToken, "products")

        val volleyParams: HashMap<String, String> = HashMap()

        // A null or empty list adds no category_ids filter at all. Categories with a null id still
        // add a slot, so ids 3, null and 7 are sent as 3,,7.
        if(!categoryIds.isNullOrEmpty()) {
            volleyParams["category_ids"] = categoryIds.joinToString(","){ it.id ?: "" }
        }

        // The query is added only when it is neither null nor empty.
        if(!queryString.isNullOrEmpty()) {
            volleyParams["query"] = queryString
        }

        GET(url, VolleyParams(volleyParams), ExperiencePlatformProductsRestResponse::class.java, restCallback)
    }

}
