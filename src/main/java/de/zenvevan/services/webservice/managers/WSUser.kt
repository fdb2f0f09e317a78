/*
 * Sends user-related requests to the webservice. Each method builds a VolleyParams that includes
 * layout=android, composes a route string and passes the route, params, a response class and the
 * caller's RestCallback to an inherited HTTP-verb method. Methods return nothing, so results
 * arrive only through the callback. Every method except createUser reads the stored user token
 * from PreferencesManager and puts it into the route, so those calls depend on a token already
 * being saved there. Two PC Caddie methods set the inherited caching flag before sending.
 */
package de.zenvevan.services.webservice.managers

import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.PinboardProfile
import de.zenvevan.managers.LocationProvider
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.PCCaddieUserResponse
import de.zenvevan.services.webservice.response.UserPinboardProfileResponse
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.services.webservice.volley.VolleyParams
import de.zenvevan.utils.ApplicationProvider
import java.io.File

/**
 * Webservice manager for users
 */
class WSUser : WSBaseManager() {

    // --- PUBLIC METHODS ---

    fun createUser(restCallback: RestCallback<*>?) {
        // Add params
        val pushToken = PreferencesManager.instance().preferenceCloudMessageRegistrationId
        // The stored push token is sent so the new user can be tied to this device; the route
        // carries no user token because none is needed yet.
        val params = VolleyParams().apply {
            put("gcm_registration_id", pushToken)
            put("layout", "android")
        }

        // Request
        val route = String.format("%s/%s/%s", "v3", "users", "new")
        // Produces the route "v3/users/new", and the reply is parsed as a UserResponse.
        POST(route, params, UserResponse::class.java, restCallback)
    }

    fun activateUser(restCallback: RestCallback<*>?) {
        // Add params
        val pushToken = PreferencesManager.instance().preferenceCloudMessageRegistrationId
        val userToken = PreferencesManager.instance().userToken
        val params = VolleyParams().apply {
            put("gcm_registration_id", pushToken)
            // The current notification permission state is sent as the text "true" or "false",
            // read at the moment of the call.
            put("push_notifications_enabled", NotificationManagerCompat.from(ApplicationProvider.context()).areNotificationsEnabled().toString())
            put("layout", "android")
        }

        // Request
        val route = String.format("%s/%s/%s/%s/%s", "users", userToken, "activate", LocationProvider.instance().getLatitude(), LocationProvider.instance().getLongitude())
        GET(route, params, UserResponse::class.java, restCallback)
    }

    fun showUser(restCallback: RestCallback<*>?) {
        // Add params
        val userToken = PreferencesManager.instance().userToken
        val params = VolleyParams().apply {
            put("layout", "android")
        }

        // Request
        val route = String.format("%s/%s/%s/%s", "v3", "users", userToken, "show")
        GET(route, params, UserResponse::class.java, restCallback)
    }

    fun logoutUserFromProvider(restCallback: RestCallback<*>?, loginProvider: LoginProvider) {
        // Add params
        val userToken = PreferencesManager.instance().userToken
        val params = VolleyParams().apply {
            put("layout", "android")
        }

        // Request
        val route = String.format("%s/%s/%s/%s/%s", "v3", "users", userToken, "logins", loginProvider.slug)
        // The provider's slug picks which linked login is removed, for example
        // "v3/users/abc/logins/<slug>".
        DELETE(route, params, UserResponse::class.java, restCallback)
    }

    fun updateUserPinboardProfile(pinboardProfile: PinboardProfile, uri: Uri?, restCallback: RestCallback<*>?) {
        // Add params
        val userToken = PreferencesManager.instance().userToken
        val params = VolleyParams().apply {
            put("user[name]", pinboardProfile.name)
            put("user[email]", pinboardProfile.email)
            put("layout", "android")
            // A file part is added only when both uri and its path are non-null; the File is built
            // from the URI's path component, and its MIME type is always image/jpg.
            uri?.path?.also { path ->
                putFile("user[image]", File(path), "image/jpg")
            }
        }

        // Request
        val route = String.format("%s/%s/%s", "users", userToken, "update")
        // Unlike the other methods, this one uses the upload variant of PUT and parses a
        // UserPinboardProfileResponse.
        PUT_UPLOAD(route, params, UserPinboardProfileResponse::class.java, restCallback)
    }

    fun deleteUserPinboardProfile(restCallback: RestCallback<*>?) {
        // Add params
        val userToken = PreferencesManager.instance().userToken
        val params = VolleyParams().apply {
            put("layout", "android")
        }

        // Request
        val route = String.format("%s/%s/%s/%s", "v3", "posts", userToken, "all")
        // Clearing the profile targets the user's posts route, "v3/posts/<token>/all", but the
        // reply is parsed as a UserResponse.
        DELETE(route, params, UserResponse::class.java, restCallback)
    }

    fun getUserExternalUrl(externalId: String?, restCallback: RestCallback<*>?) {
        // Add params
        val userToken = PreferencesManager.instance().userToken
        val params = VolleyParams().apply {
            put("ext_id", externalId)
            // The init vector and token saved from an earlier PC Caddie login are forwarded as
            // options, so this call depends on that login having stored them.
            put("options[iv]", PreferencesManager.instance().pcCaddieLoginInitVector)
            put("options[token]", PreferencesManager.instance().pcCaddieLoginToken)
            put("layout", "android")
        }

        // Request
        val route = String.format("%s/%s/%s", "users", userToken, "external_url")
        mShouldDisableRequestCaching = true // Caching is disabled for this route
        // Like logOnPcCaddie, this call parses a PCCaddieUserResponse rather than a UserResponse.
        GET(route, params, PCCaddieUserResponse::class.java, restCallback)
    }

    fun logOnPcCaddie(email: String?, password: String?, restCallback: RestCallback<*>?) {
        // Add params
        val userToken = PreferencesManager.instance().userToken
        val params = VolleyParams().apply {
            put("email", email)
            put("password", password)
            put("layout", "android")
        }

        // Request
        val route = String.format("%s/%s/%s", "users", userToken, "pc_caddie_login")
        mShouldDisableRequestCaching = true // Caching is disabled for this route
        // Sent in the body, so the password stays out of the URL
        POST(route, params, PCCaddieUserResponse::class.java, restCallback)
    }

}
