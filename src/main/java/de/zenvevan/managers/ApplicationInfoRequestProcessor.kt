/*
 * Turns an application-info web answer into the stored ApplicationInfo model, field for field, and
 * hands it to the database layer.
 */
package de.zenvevan.managers

import de.zenvevan.data.ApplicationInfo
import de.zenvevan.services.database.managers.DBApplicationInfo
import de.zenvevan.services.webservice.response.ApplicationInfoRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest

/**
 * Stores the application info of the answer.
 */
class ApplicationInfoRequestProcessor : GsonVolleyRequest.RequestProcessor<ApplicationInfoRestResponse> {

    override fun processData(response: ApplicationInfoRestResponse) {
        // A fresh object is built for each answer, so a field not copied here keeps
        // ApplicationInfo's own default in what is saved.
        val applicationInfo = ApplicationInfo().apply {
            brandName = response.brandName
            brandSlug = response.brandSlug
            showBrandInfo = response.showBrandInfo
            autocheckin = response.autocheckin
            showConventionLoginAtStartup = response.showConventionLoginAtStartup
            imprintUrl = response.imprintUrl
            images = response.images
        }
        // Saved on whatever thread calls processData; nothing here switches threads.
        DBApplicationInfo().save(applicationInfo)
    }
}
