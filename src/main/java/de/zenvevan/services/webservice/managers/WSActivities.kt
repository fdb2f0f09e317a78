/*
 * Builds GET requests for activity lists, activity availabilities and single activity details, all
 * under v3/users/<userToken>/. The token is read from PreferencesManager on every call. The three
 * list methods go through createActivitiesRequest, which prefixes the path, always adds
 * reduced=true and sets the inherited mPriority to IMMEDIATE before calling GET. The availability
 * and detail methods call GET directly, without reduced or a priority change, and parse into their
 * own response types.
 */
package de.zenvevan.services.webservice.managers

import com.android.volley.Request
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.ActivityDetailsRestResponse
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.services.webservice.response.AvailabilityRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams
import de.zenvevan.utils.brandConfig.BrandsConfig

/**
 * Manager for activities. It generates the predefined paths and request params for activity requests.
 */
class WSActivities : WSBaseManager() {

    fun getActivities(restCallback: RestCallback<*>) {
        val params: MutableMap<String, String> = HashMap()
        // The boolean is sent as the string "true".
        params[WSConstants.API_BUBBLE_FILTER] = true.toString()
        createActivitiesRequest(WSConstants.API_ACTIVITIES, restCallback, VolleyParams(params))
    }

    fun getConventionActivities(
        conventionCode: String,
        restCallback: RestCallback<*>
    ) {
        // This yields a path such as conventions/ABC/activities. createActivitiesRequest then
        // prefixes it to v3/users/<token>/conventions/ABC/activities. Null params leave
        // reduced=true as the only parameter.
        val path: String = String.format("%s/%s/%s", WSConstants.API_CONVENTIONS, conventionCode, "activities")
        createActivitiesRequest(path, restCallback, null)
    }

    fun getActivitiesByDays(
        restCallback: RestCallback<*>, days: Int
    ) {
        val params: MutableMap<String, String> = HashMap()
        // With days of 0 or less, no days parameter is sent, so the request matches getActivities
        // without bubble_filter. With days=7, the parameters are days=7 and reduced=true.
        if (days > 0) {
            params[WSConstants.API_DAYS] = days.toString()
        }
        createActivitiesRequest(WSConstants.API_ACTIVITIES, restCallback, VolleyParams(params))
    }

    fun getAvailabilityForActivityIds(
        activityIds: ArrayList<String>,
        restCallback: RestCallback<*>
    ) {
        val token = PreferencesManager.instance().userToken
        val wsPath = String.format(
            "%s/%s/%s/%s",
            WSConstants.API_V3,
            WSConstants.API_USERS,
            token,
            WSConstants.API_ACTIVITY_AVAILABILITIES
        )
        val params: MutableMap<String, String> = HashMap()
        // Only this request adds the api_key. The list requests built by createActivitiesRequest
        // do not.
        params[WSConstants.API_KEY] = BrandsConfig.API_KEY
        val arrayParams: MutableMap<String, ArrayList<String>> = HashMap()
        // The id list goes into the separate array-parameter map under the key virtual_ids[]. The
        // scalar map holds only api_key.
        arrayParams[WSConstants.API_VIRTUAL_IDS] = activityIds
        GET(
            wsPath,
            VolleyParams(params, arrayParams),
            AvailabilityRestResponse::class.java,
            restCallback
        )
    }

    fun getActivityById(
        activityId: Long, restCallback: RestCallback<*>
    ) {
        val token = PreferencesManager.instance().userToken
        // activityId is formatted in decimal, so 42 gives v3/users/<token>/activity/42.
        val wsPath = String.format(
            "%s/%s/%s/%s/%s",
            WSConstants.API_V3,
            WSConstants.API_USERS,
            token,
            WSConstants.API_ACTIVITY,
            activityId
        )
        GET(wsPath, null, ActivityDetailsRestResponse::class.java, restCallback)
    }

    private fun createActivitiesRequest(
        activitiesPath: String?, restCallback: RestCallback<*>?, restCallParams: VolleyParams?
    ) {
        val token = PreferencesManager.instance().userToken
        val wsPath = String.format(
            "%s/%s/%s/%s",
            WSConstants.API_V3, WSConstants.API_USERS, token, activitiesPath
        )
        // Null params are replaced with an empty VolleyParams so that reduced can always be added,
        // including for getConventionActivities.
        var params = restCallParams
        if (params == null) {
            params = VolleyParams()
        }
        params.put(WSConstants.API_REDUCED, true.toString())
        // The priority is set on the manager before GET is called. This class sets mPriority
        // nowhere else.
        mPriority = Request.Priority.IMMEDIATE
        GET(wsPath, params, ActivityRestResponse::class.java, restCallback)
    }
}
