/*
 * Runs the kids-club registration overview screen. It loads the consent form from the server,
 * shows its three consent flags as switches, fills the kid and guardian lists and the stay dates,
 * and posts or deletes the consent. viewCreated must run first: it clears the manager's consent
 * cache, starts the load and stores the host activity that the flag setters write through to.
 * Results come back through two inner handlers that branch on the callback type each was built
 * with. A successful consent post or delete reloads the user, then closes the activity with
 * RESULT_OK.
 */
package de.zenvevan.presenters

import android.app.Activity
import de.zenvevan.R
import de.zenvevan.data.kidsClub.KidsClub
import de.zenvevan.data.kidsClub.KidsRegistrationObject
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.RegistrationFormManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.KidsRegistrationActivity
import de.zenvevan.presentation.fragments.KidsRegistrationOverviewFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.KidsConsentRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.utils.Utils

class KidsRegistrationOverviewPresenter(val view: KidsRegistrationOverviewFragment?) : BasePresenter() {

    private var activity: KidsRegistrationActivity? = null
    private val registrationFormManager = RegistrationFormManager()
    /**
     * The three flags start false and are set either from the loaded form or by the switches. The
     * state-changed methods also copy them onto the host activity, and updateValues reads that
     * copy back.
     */
    private var gdprConsentValue = false
    private var gdprKidsConsentValue = false
    private var responsibilitiesValue = false
    // Entry removed from the adapter once the pending delete call succeeds
    private var objectToDelete : KidsRegistrationObject? =null
    /**
     * Stays empty until the form loads and updateValues sets it from kidsClub.responsibilitiesUrl.
     */
    private var responsibilitiesUrl = ""

    fun viewCreated(){
        registrationFormManager.clearConsentCache()
        getOverviewData()
        // This runs after the request has started, but updateValues looks up the activity itself,
        // so the load does not depend on this field.
        activity = view?.lifecycleActivity as? KidsRegistrationActivity
    }
    private fun getOverviewData() {
        view?.showLoadingDialog()
        registrationFormManager.getConsent(ConsentResponseHandler(CallbackType.REGISTRATION_GET_CONSENT_FORM))
    }

    fun saveButtonPressed(){
        // Each flag is sent as "1" or "0" under the companion keys. For example, with only the
        // GDPR switch on, the map is responsibilities=0, gdpr=1, gdpr_kids=0.
        val data = hashMapOf(RESPONSIBILITIES_KEY to if (responsibilitiesValue) "1" else "0",
                GDPR_KEY to if (gdprConsentValue) "1" else "0",
                GDPR_KIDS_KEY to if (gdprKidsConsentValue) "1" else "0")

        registrationFormManager.postConsent(data, ConsentResponseHandler(CallbackType.REGISTRATION_POST_CONSENT_FORM))
    }

    fun kidButtonPressed(id: Int) {
        view?.navigateToEditKid(id)
    }

    fun guardianButtonPressed(id: Int) {
        view?.navigateToEditGuardian(id)
    }

    fun cancelButtonPressed() {
        view?.closeActivity(Activity.RESULT_CANCELED)
    }

    fun deleteButtonPressed(){
        view?.showLoadingDialog()
        registrationFormManager.deleteConsent(BaseRestResponseHandler(CallbackType.REGISTRATION_DELETE_CONSENT_FORM))
    }

    fun stayButtonPressed() {
        view?.navigateTo(R.id.action_overviewFragment_to_stayFragment)
    }

    fun addGuardianButtonPressed() {
        view?.navigateTo(R.id.action_overviewFragment_to_guardianFragment)
    }

    fun addChildButtonPressed() {
        view?.navigateTo(R.id.action_overviewFragment_to_childFragment)
    }

    fun responsibilitiesPressed(){
        Utils.browseWebPage(view?.lifecycleActivity,responsibilitiesUrl)
    }

    fun privacyPressed(){
        // If no hotel is checked or it has no privacy URL, an empty string is passed to
        // browseWebPage.
        val url = HotelManager.checkedHotel?.privacyStatementUrl ?: ""
        Utils.browseWebPage(view?.lifecycleActivity,url)
    }

    fun gdprStateChanged(isChecked : Boolean){
        gdprConsentValue = isChecked
        // Writes through to the activity only once viewCreated has stored it; before that, only
        // the presenter's copy changes.
        activity?.gdprConsentValue = isChecked
    }

    fun gdprKidsStateChanged(isChecked : Boolean){
        gdprKidsConsentValue = isChecked
        activity?.gdprKidsConsentValue = isChecked
    }

    fun responsibilitiesStateChanged(isChecked : Boolean){
        responsibilitiesValue = isChecked
        activity?.responsibilitiesValue = isChecked
    }

    /**
     * Called after a consent post or delete succeeds. The handler's USER_SHOW success then closes
     * the activity with RESULT_OK.
     */
    fun getUser(){
        // A not-modified reply means the user is unchanged, and closes as well.
        UserManager.loadUserFromWS(BaseRestResponseHandler(CallbackType.USER_SHOW),
            GsonVolleyRequest.RequestStatusListener<Any> { view?.closeActivity(Activity.RESULT_OK) })
    }


    fun updateData(kidsClub : KidsClub?){
        updateValues(kidsClub)
        updateUI(kidsClub)
    }

    private fun updateValues(kidsClub: KidsClub?) {
        kidsClub?.let {
            // Nothing happens when kidsClub is null or the host is not a KidsRegistrationActivity.
            // This local shadows the field of the same name.
            val activity = view?.lifecycleActivity as? KidsRegistrationActivity
            activity?.let {
                // A flag is on if the server has a consent timestamp or the activity already holds
                // true. For example, gdprConsentedAt null with activity.gdprConsentValue true
                // still turns the GDPR switch on. This path can only switch a flag on, never reset
                // it to false.
                responsibilitiesValue = kidsClub.responsibilitiesConsentedAt != null || it.responsibilitiesValue
                gdprConsentValue = kidsClub.gdprConsentedAt != null || it.gdprConsentValue
                gdprKidsConsentValue = kidsClub.gdprKidsConsentedAt != null || it.gdprKidsConsentValue
                responsibilitiesUrl = kidsClub.responsibilitiesUrl ?: ""

                view?.updateResponsibilitiesSwitchState(responsibilitiesValue)
                view?.updateGdprSwitchState(gdprConsentValue)
                view?.updateGdprKidsSwitchState(gdprKidsConsentValue)

            }
        }
    }

    private fun updateUI(kidsClub :KidsClub?) {

        kidsClub?.texts?.let { texts ->
            view?.setupButtons(texts)
            view?.setupToggles(texts)
            view?.setupTexts(texts)

            // Only shown when the form carries texts; the two dates are joined with a hyphen.
            val dateText = "${kidsClub.startsOn}-${kidsClub.endsOn}"
            view?.setStayDetailsText(dateText)
        }

        // The delete layout appears only when all three consent timestamps are set. A null
        // kidsClub hides it.
        if (kidsClub?.responsibilitiesConsentedAt != null && kidsClub.gdprConsentedAt != null && kidsClub.gdprKidsConsentedAt != null)
             view?.showDeleteLayout(true)
        else
             view?.showDeleteLayout(false)

        view?.setGuardiansRecyclerView()
        view?.setKidsRecyclerView()
        view?.updateKidsList(kidsClub?.kids)
        view?.updateGuardiansList(kidsClub?.guardians)
        // This ends the loading dialog opened in getOverviewData.
        view?.hideLoadingDialog()
    }


    fun deleteChild(child : KidsRegistrationObject){
        view?.showLoadingDialog()
        // There is a single slot for the pending delete, so a second delete started before the
        // first one returns replaces it.
        objectToDelete = child
        registrationFormManager.deteleChild(child.id.toString(),BaseRestResponseHandler(CallbackType.REGISTRATION_DELETE_KID))
    }

    fun deleteGuardian(guardian : KidsRegistrationObject){
        view?.showLoadingDialog()
        objectToDelete = guardian
        registrationFormManager.deleteGuardian(guardian.id.toString(),BaseRestResponseHandler(CallbackType.REGISTRATION_DELETE_GUARDIAN))
    }

    private fun deleteChildCallComplete(){
        view?.deleteChildFromAdapter(objectToDelete)
        view?.hideLoadingDialog()
    }

    private fun deleteGuardianCallComplete(){
        view?.deleteGuardianFromAdapter(objectToDelete)
        view?.hideLoadingDialog()
    }

    fun displayErrors(errors: ArrayList<String>) {
        var errorsStr = ""
        // Each message gets a trailing newline, so ["a", "b"] becomes "a\nb\n".
        for (e in errors) {
            errorsStr += "$e\n"
        }
        view?.setErrors(errorsStr)
    }


    /**
     * An inner class, so it can reach the presenter's view and private methods. The callback type
     * fixed at construction picks the branch.
     */
    private inner class BaseRestResponseHandler(requestType: CallbackType) :BaseResponseHandler<BaseRestResponse>(requestType,view) {
        override fun handleSuccess(response: BaseRestResponse): Boolean {


            // The early returns skip the hideLoadingDialog at the end. The delete-complete methods
            // hide the dialog themselves, while the consent-delete and USER_SHOW paths leave it up
            // until the activity closes.
            when(callbackType) {
                 CallbackType.REGISTRATION_DELETE_KID -> {
                     deleteChildCallComplete()
                     return true
                 }

                CallbackType.REGISTRATION_DELETE_GUARDIAN -> {
                    deleteGuardianCallComplete()
                    return true
                }

                CallbackType.REGISTRATION_DELETE_CONSENT_FORM -> {
                    getUser()
                    return true
                }
                CallbackType.USER_SHOW -> {
                    view?.closeActivity(Activity.RESULT_OK)
                    return true
                }
                else -> {}
            }
            view?.hideLoadingDialog()
            return true
        }

        override fun onError(response: BaseRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            // The base handling runs first; the branches below only tidy the lists and the dialog.
            super.onError(response, customErrorType)
            when(callbackType){
                // The entry stays; the refresh only brings its swiped row back.
                CallbackType.REGISTRATION_DELETE_KID ->{
                    view?.deleteChildFromAdapter()
                    view?.hideLoadingDialog()
                    return
                }

                CallbackType.REGISTRATION_DELETE_GUARDIAN -> {
                    // Passes null, so no entry is removed, in the same way the kid branch calls
                    // without an argument.
                    view?.deleteGuardianFromAdapter(null)
                    view?.hideLoadingDialog()
                    return
                }
                else -> {}
            }
            view?.hideLoadingDialog()
        }
    }
    private inner class ConsentResponseHandler(requestType: CallbackType) :BaseResponseHandler<KidsConsentRestResponse>(requestType, view) {
        override fun handleSuccess(response: KidsConsentRestResponse): Boolean {
            when(callbackType){
                CallbackType.REGISTRATION_GET_CONSENT_FORM ->{
                    updateData(response.kidsClub)
                    return true
                }
                CallbackType.REGISTRATION_POST_CONSENT_FORM -> {
                    getUser()
                    return true
                }
                else -> {
                }
            }
            view?.hideLoadingDialog()
            return true
        }

        override fun onError(response: KidsConsentRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            // Null messages count as an empty list. Any server messages are shown as error text;
            // otherwise the base handler deals with the failure.
            val errors = response.messages ?: ArrayList()
            if (errors.size > 0) {
                displayErrors(errors)
                view?.hideLoadingDialog()
            } else {
                super.onError(response, customErrorType)
            }
        }
    }

    /**
     * Field names of the consent map that saveButtonPressed posts.
     */
    companion object {
        const val RESPONSIBILITIES_KEY = "responsibilities"
        const val GDPR_KEY = "gdpr"
        const val GDPR_KIDS_KEY = "gdpr_kids"
    }
}
