/*
 * Keeps the signed-in user in one shared in-memory field and syncs it with a local database and a
 * web service. Each network method builds a new WSUser and sets a response processor before it
 * sends the request, so the processor can update the shared user, the database or preferences when
 * a reply arrives. The caller's callback is wrapped in a RestCallback and only receives the
 * outcome. The stored user token links the three stores: creating a user sets it, loading reads it
 * and clearing the user removes it.
 */
package de.zenvevan.managers

import android.net.Uri
import de.zenvevan.data.user.Link
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.PinboardProfile
import de.zenvevan.data.user.User
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBUser
import de.zenvevan.services.webservice.managers.WSUser
import de.zenvevan.services.webservice.response.PCCaddieUserResponse
import de.zenvevan.services.webservice.response.UserPinboardProfileResponse
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils

object UserManager : BaseManager() {

    /**
     * Loaded once, when the object is first used, from the database row that matches the saved
     * token. Every later method that receives a user replaces this field.
     */
    var user:User? = DBUser().loadUser(PreferencesManager.instance().userToken)
    
    /**
     * The processor must be set before createUser is called, so the reply's user goes through
     * userCreateResponseHandling and its token is saved.
     */
    fun createUser(responseCallback:ResponseCallback<*>?) {
        val wsUser = WSUser()
        wsUser.requestProcessor = object : GsonVolleyRequest.RequestProcessor<UserResponse> {
            override fun processData(response:UserResponse) {
                userCreateResponseHandling(response.user)
            }
        }
        wsUser.createUser(RestCallback(responseCallback))
    }
    
    /**
     * Sends the web request and also reads the database copy. Both paths write user, and the code
     * does not order them, so whichever finishes last sets the final value.
     */
    fun showUser(responseCallback:ResponseCallback<*>?) {
        loadUserFromWS(responseCallback, null)
        loadUserFromDataBase(object : DataBaseCallback<UserResponse>(responseCallback){
            override fun processData(baseRestResponse:UserResponse) {
                user = baseRestResponse.user
            }
        })
    }
    
    fun loadUserFromWS(responseCallback:ResponseCallback<*>?, requestStatusListener:GsonVolleyRequest.RequestStatusListener<*>? ) {
        val wsUser = WSUser()
        wsUser.requestProcessor = object : GsonVolleyRequest.RequestProcessor<UserResponse> {
            override fun processData(response:UserResponse) {
                // The qualified name points to the manager's field from inside the anonymous
                // processor. A null user in the reply clears the in-memory value but leaves the
                // saved row unchanged.
                this@UserManager.user = response.user
                user?.let { DBUser().saveUser(it) }
            }
        }
        wsUser.requestStatusListener = requestStatusListener
        wsUser.showUser(RestCallback(responseCallback))
    }
    
    fun deleteProfile(responseCallback:ResponseCallback<*>?) {
        val wsUser = WSUser()
        wsUser.requestProcessor = object : GsonVolleyRequest.RequestProcessor<UserResponse> {
            // The reply body is not used; the database removes the pinboard profile and returns
            // the updated user, and the cached pinboard data is dropped so it cannot go stale.
            override fun processData(response:UserResponse?) {
                user = DBUser().deletePinboardProfile()
                PinboardManager.clearCache()
            }
        }
        wsUser.deleteUserPinboardProfile(RestCallback(responseCallback))
    }
    
    fun updatePinboardProfile(pinboardProfile:PinboardProfile?, fileUriToUpload:Uri?, responseCallback:ResponseCallback<*>?) {
        val wsUser = WSUser()
        wsUser.requestProcessor = object : GsonVolleyRequest.RequestProcessor<UserPinboardProfileResponse> {
            override fun processData(response:UserPinboardProfileResponse) {
                user = DBUser().updatePinboardProfile(response.pinboardProfile)
            }
        }
        // With a null profile no request is sent and nothing reaches responseCallback.
        if (pinboardProfile != null) {
            wsUser.updateUserPinboardProfile(pinboardProfile, fileUriToUpload, RestCallback(responseCallback))
        }
    }
    
    /**
     * Uses the same token lookup as the initial load, but returns its result through the callback.
     */
    private fun loadUserFromDataBase(dataBaseCallback:DataBaseCallback<UserResponse>) {
        DBUser().loadUser(PreferencesManager.instance().userToken, dataBaseCallback)
    }
    
    /**
     * No processor is set, so the URL only reaches the caller through the callback and nothing is
     * stored.
     */
    fun requestExternalUrlForUser(externalId:String?, responseCallback:ResponseCallback<*>?) {
        val wsUser = WSUser()
        wsUser.getUserExternalUrl(externalId, RestCallback(responseCallback))
    }
    
    /**
     * Reads only from the local database; no request is made.
     */
    fun getUserLinkForKey(key:String):Link? {
        return DBUser().getLinkForKey(key)
    }
    
    fun requestUserPcCaddieLogin(email:String?, password:String?, responseCallback:ResponseCallback<*>?) {
        val wsUser = WSUser()
        // Stores the credentials returned by PC CADDIE after a successful login
        wsUser.requestProcessor = object : GsonVolleyRequest.RequestProcessor<PCCaddieUserResponse> {
            override fun processData(response:PCCaddieUserResponse) {
                PreferencesManager.instance().savePCCaddieCredentials(response.initVector, response.token)
            }
        }
        wsUser.logOnPcCaddie(email, password, RestCallback(responseCallback))
    }
    
    fun requestActivateUser() {
        val wsUser = WSUser()
        // Passes a fixed USER_ACTIVATE callback with an empty body, so the caller gets no result.
        wsUser.activateUser(RestCallback(object : ResponseCallback<Any>(CallbackType.USER_ACTIVATE) {}))
    }
    
    fun requestActivateUserIfNecessary() {
        // Activation is requested only when a cloud-message registration id is stored.
        if (!Utils.isNullOrEmpty(PreferencesManager.instance().preferenceCloudMessageRegistrationId)) {
            requestActivateUser()
        }
    }
    
    fun requestUserLoginProviderLogout(responseCallback:ResponseCallback<*>?, loginProvider:LoginProvider?) {
        val wsUser = WSUser()
        wsUser.requestProcessor = object : GsonVolleyRequest.RequestProcessor<UserResponse> {
            override fun processData(response:UserResponse) {
                user = response.user
                user?.let { DBUser().saveUser(it) }
            }
        }
        // As in updatePinboardProfile, a null provider means no request and no callback.
        if (loginProvider != null) {
            wsUser.logoutUserFromProvider(RestCallback(responseCallback), loginProvider)
        }
    }
    
    fun getLoginProviderBySlug(slug:String) = DBUser().getLoginProviderBySlug(slug)
    
    /**
     * A null user leaves preferences and the database untouched but still sets the in-memory user
     * to null.
     */
    internal fun userCreateResponseHandling(userResponse:User?) {
        userResponse?.let {
            PreferencesManager.instance().userToken = it.token
            GAUtils.setFirebaseUserId(it.token)
            DBUser().saveUser(it)
        }
        
        user = userResponse
    }
    
    fun clearUser() {
        // The saved row is deleted first, then the token and the field. After this, the token used
        // by loadUserFromDataBase is null.
        DBUser().deleteUser()
        PreferencesManager.instance().userToken = null
        user = null
    }
}
