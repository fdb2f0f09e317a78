/*
 * Acts as a thin bridge between callers and the registration web service. Each request method
 * builds a new WSRegistrationForm, attaches a Gson request processor typed to the expected
 * response, and forwards the call with the caller's ResponseCallback wrapped in a RestCallback.
 * The processors have empty bodies, so the outcome is handled only through that wrapped callback.
 * No instance is kept between calls, so requests share no state here. The clear methods remove
 * cached Volley entries keyed by CallbackType values, and some keys are cleared by more than one
 * method.
 */
package de.zenvevan.managers

import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.managers.WSRegistrationForm
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.KidsConsentRestResponse
import de.zenvevan.services.webservice.response.RegistrationFormRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager

/**
 * Has no fields of its own, so every call is independent and calls may come in any order.
 */
class RegistrationFormManager : BaseManager() {

    /**
     * params goes to the service unchanged, so any filtering of the kids form depends on what the
     * caller puts into the map.
     */
    fun getKidsRegistrationForm(params: HashMap<String, String>, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<RegistrationFormRestResponse> {
                override fun processData(response: RegistrationFormRestResponse) {}
            })
        }
        // The RestCallback is typed to RegistrationFormRestResponse to match the processor set
        // just above, so the two generic types must change together.
        wsRegistrationForm.getKidsRegistrationForm(params, RestCallback<RegistrationFormRestResponse>(responseCallback))
    }

    /**
     * Takes no parameters, unlike the kids and guardians forms, so the request is fixed except for
     * its callback.
     */
    fun getStaysForm(responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<RegistrationFormRestResponse> {
                override fun processData(response: RegistrationFormRestResponse) {}
            })
        }
        wsRegistrationForm.getStaysForm(RestCallback<RegistrationFormRestResponse>(responseCallback))
    }

    fun getGuardiansRegistrationForm(params: HashMap<String, String>, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<RegistrationFormRestResponse> {
                override fun processData(response: RegistrationFormRestResponse) {}
            })
        }
        wsRegistrationForm.getGuardiansRegistrationForm(params, RestCallback<RegistrationFormRestResponse>(responseCallback))
    }

    /**
     * Unlike the form getters, consent requests are typed to KidsConsentRestResponse.
     */
    fun getConsent(responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<KidsConsentRestResponse> {
                override fun processData(response: KidsConsentRestResponse) {}
            })
        }
        wsRegistrationForm.getConsent(RestCallback<KidsConsentRestResponse>(responseCallback))
    }

    /**
     * Plain fields go in fieldValues and multi-valued fields go in fieldArrays. The two maps are
     * passed separately, so a field belongs in exactly one of them.
     */
    fun saveStayDetails (fieldValues: HashMap<String, String>, fieldArrays: HashMap<String, ArrayList<String>>, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<RegistrationFormRestResponse> {
                override fun processData(response: RegistrationFormRestResponse) {}
            })
        }
        wsRegistrationForm.postStayDetails(fieldValues, fieldArrays, RestCallback<RegistrationFormRestResponse>(responseCallback))
    }

    /**
     * Takes only single-valued fields; consent posts have no fieldArrays map.
     */
    fun postConsent(fieldValues: HashMap<String, String>, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<KidsConsentRestResponse> {
                override fun processData(response: KidsConsentRestResponse) {}
            })
        }
        wsRegistrationForm.postConsent(fieldValues, RestCallback<KidsConsentRestResponse>(responseCallback))
    }

    /**
     * Creates a guardian, while updateGuardian changes an existing one by id; both send the same
     * pair of field maps.
     */
    fun saveNewGuardian (fieldValues: HashMap<String, String>, fieldArrays: HashMap<String, ArrayList<String>>, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<RegistrationFormRestResponse> {
                override fun processData(response: RegistrationFormRestResponse) {}
            })
        }
        wsRegistrationForm.postGuardianData(fieldValues, fieldArrays, RestCallback<RegistrationFormRestResponse>(responseCallback))
    }

    /**
     * guardianId is an Int here, but deleteGuardian takes its id as a String, so callers must
     * convert between the two forms.
     */
    fun updateGuardian (guardianId: Int, fieldValues: HashMap<String, String>, fieldArrays: HashMap<String, ArrayList<String>>, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<RegistrationFormRestResponse> {
                override fun processData(response: RegistrationFormRestResponse) {}
            })
        }
        wsRegistrationForm.putGuardianData(guardianId, fieldValues, fieldArrays, RestCallback<RegistrationFormRestResponse>(responseCallback))
    }

    fun saveNewChild (fieldValues: HashMap<String, String>, fieldArrays: HashMap<String, ArrayList<String>>, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<RegistrationFormRestResponse> {
                override fun processData(response: RegistrationFormRestResponse) {}
            })
        }
        wsRegistrationForm.postChildData(fieldValues, fieldArrays, RestCallback<RegistrationFormRestResponse>(responseCallback))
    }

    /**
     * childId is an Int, matching updateGuardian, while deteleChild takes a String id.
     */
    fun updateChild (childId: Int, fieldValues: HashMap<String, String>, fieldArrays: HashMap<String, ArrayList<String>>, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<RegistrationFormRestResponse> {
                override fun processData(response: RegistrationFormRestResponse) {}
            })
        }
        wsRegistrationForm.putChildData(childId, fieldValues, fieldArrays, RestCallback<RegistrationFormRestResponse>(responseCallback))
    }

    /**
     * Deletes expect only a BaseRestResponse, so the callback gets no form payload back.
     */
    fun deteleChild (id: String, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<BaseRestResponse> {
                override fun processData(response: BaseRestResponse) {}
            })
        }
        wsRegistrationForm.deleteChildData(id, RestCallback<BaseRestResponse>(responseCallback))
    }

    fun deleteGuardian (id: String, responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<BaseRestResponse> {
                override fun processData(response: BaseRestResponse) {}
            })
        }
        wsRegistrationForm.deleteGuardianData(id, RestCallback<BaseRestResponse>(responseCallback))
    }

    /**
     * Takes no id, so it targets the consent as a whole rather than a single entry.
     */
    fun deleteConsent (responseCallback: ResponseCallback<*>) {
        val wsRegistrationForm = WSRegistrationForm().apply {
            setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<BaseRestResponse> {
                override fun processData(response: BaseRestResponse) {}
            })
        }
        wsRegistrationForm.deleteConsent(RestCallback<BaseRestResponse>(responseCallback))
    }

    /**
     * Clears the guardian form key along with the post and put keys, so both the fetch and the
     * write requests under those keys lose their cached entries.
     */
    fun clearGuardianCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_GET_GUARDIANS_FORM)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_POST_GUARDIAN)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_PUT_GUARDIAN)
    }

    /**
     * The kids form key is also cleared by clearRegistrationFormCache, so either method drops that
     * same cached entry.
     */
    fun clearChildCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_GET_KIDS_FORM)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_POST_KID)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_PUT_KID)
    }

    /**
     * Clears only the get-consent key; no key is cleared here for the consent post or delete
     * calls.
     */
    fun clearConsentCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_GET_CONSENT_FORM)
    }

    /**
     * Clears the stays form and the kids form, but leaves the guardian and consent keys untouched.
     */
    fun clearRegistrationFormCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_GET_STAYS_FORM)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.REGISTRATION_GET_KIDS_FORM)
    }
}
