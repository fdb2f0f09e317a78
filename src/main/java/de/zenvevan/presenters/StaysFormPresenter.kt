/*
 * Loads a stay-details registration form and submits the values typed into it. On view creation it
 * clears the registration form cache and requests the stays form; the response handler builds the
 * fields. On save it sorts fieldViews into multi-value, switch and plain entries and flattens each
 * into "stay[...]" keys before posting them. A successful post starts a user reload, and both a
 * successful reload and a not-modified answer navigate to the overview. The handlers are inner
 * classes so they can reach the view and the inherited createFields and updateFields.
 */
package de.zenvevan.presenters

import de.zenvevan.R
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldSwitchWithTextView
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.RegistrationFormRestResponse
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.utils.Utils

class StaysFormPresenter : BaseRegistrationPresenter() {

    override fun viewCreated(objectId: Int?) {
        // The cache is cleared before the next line reads staysForm, and that read is what starts
        // the form request.
        registrationFormManager.clearRegistrationFormCache()
        // Reading this property is done only for its side effect, since its value is Unit.
        staysForm
    }

    override fun cancelButtonPressed() {
        view?.closeActivityWithResult(0)
    }

    override fun saveButtonPressed() {
        view?.showLoadingDialog()

        val fieldValues = HashMap<String, String>()
        val fieldArrays = HashMap<String, ArrayList<String>>()
        // Copying into a new HashSet lets the removeAll calls below shrink this set without
        // removing entries from fieldViews.
        val entrySet = HashSet(fieldViews.entries)
        // Both filters run over the full set before anything is removed, so after the two
        // removeAll calls entrySet holds only single-value, non-switch fields.
        val multipleValueEntries = entrySet.filter { entry -> !entry.value.getMultipleTypedValues().isEmpty() }
        val switchValues = entrySet.filter { entry -> entry.value.getView() is FieldSwitchWithTextView }
        entrySet.removeAll(multipleValueEntries)
        entrySet.removeAll(switchValues)

        getStringValues(entrySet, fieldValues)

        getStringValuesFromSwitches(switchValues, fieldValues)

        getArrayValues(multipleValueEntries, fieldArrays)

        registrationFormManager.saveStayDetails(fieldValues, fieldArrays, StaysFormResponseHandler(CallbackType.REGISTRATION_POST_STAYS))
    }

    /**
     * The getter shows the loading dialog and starts the stays form request, which
     * StaysFormResponseHandler answers with REGISTRATION_GET_STAYS_FORM.
     */
    private val staysForm: Unit
        get() {
            view?.showLoadingDialog()
            registrationFormManager.getStaysForm(StaysFormResponseHandler(CallbackType.REGISTRATION_GET_STAYS_FORM))
        }

    private fun getArrayValues(multipleValueEntries: List<Map.Entry<String, FieldViewCreator.FieldView>>,
                               fieldArrays: HashMap<String, ArrayList<String>>) {
        for (entry in multipleValueEntries) {
            val entryName = entry.key
            val multipleTypedValues = entry.value.getMultipleTypedValues()

            // An entry named "guests" with values ["a", "b"] becomes the key "stay[guests][]"
            // mapped to that list.
            val brackets = "[]"
            val format = String.format("stay[%s]%s", entryName, brackets)
            fieldArrays[format] = multipleTypedValues
        }
    }

    private fun getStringValues(entrySet: Set<Map.Entry<String, FieldViewCreator.FieldView>>,
                                fieldValues: HashMap<String, String>) {
        for (entry in entrySet) {
            val entryName = entry.key
            val typedValue = entry.value.getTypedValue()
            // Null or empty values are left out, so only filled fields get a "stay[name]" key.
            if (!Utils.isNullOrEmpty(typedValue)) {
                fieldValues[String.format("stay[%s]", entryName)] = typedValue
            }
        }
    }

    private fun getStringValuesFromSwitches(entrySet: List<Map.Entry<String, FieldViewCreator.FieldView>>, fieldValues: HashMap<String, String>) {
        for (entry in entrySet) {
            val entryName = entry.key
            val typedValue = entry.value.getTypedValue()
            // Only the literal text "null" is dropped, so an empty string from a switch is still
            // sent.
            if (typedValue != "null") {
                fieldValues[String.format("stay[%s]", entryName)] = typedValue
            }
        }
    }

    /**
     * Reading user starts the user reload; the listener sends a not-modified answer straight to
     * the overview, as a success does through UserResponseHandler.
     */
    private val user: Unit
        get() {
            val callback = object : GsonVolleyRequest.RequestStatusListener<UserResponse> {
                override fun notModifiedStatus() = navigateToOverview()
            }
            UserManager.loadUserFromWS(UserResponseHandler(CallbackType.USER_SHOW), callback)
        }

    fun navigateToOverview() {
        view?.hideLoadingDialog()
        view?.navigateTo(R.id.action_stayFragment_to_overviewFragment)
    }

    /**
     * One handler class serves both the form request and the save request, and the callbackType it
     * was built with picks the branch.
     */
    private inner class StaysFormResponseHandler internal constructor(requestType: CallbackType) : BasePresenter.BaseResponseHandler<RegistrationFormRestResponse>(requestType, view as BaseViewPresented?) {

        override fun handleSuccess(response: RegistrationFormRestResponse): Boolean {
            when (callbackType) {
                CallbackType.REGISTRATION_GET_STAYS_FORM -> {
                    createFields(response.fields)
                    return true
                }
                CallbackType.REGISTRATION_POST_STAYS -> {
                    // Reading user reloads the user after a save, and the navigation happens only
                    // once that reload answers.
                    user
                    return true
                }
                else -> {
                    view?.hideLoadingDialog()
                    return true
                }
            }
        }

        /**
         * The fields from the error response are passed to updateFields for the form's fields.
         */
        override fun onError(response: RegistrationFormRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            updateFields(response.fields)
        }
    }

    /**
     * USER_SHOW success leads to the overview, and any other type only hides the loading dialog.
     */
    private inner class UserResponseHandler internal constructor(requestType: CallbackType) : BasePresenter.BaseResponseHandler<BaseRestResponse>(requestType, view as BaseViewPresented?) {
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_SHOW -> {
                    navigateToOverview()
                    return true
                }
                else -> {
                    view?.hideLoadingDialog()
                    return true
                }
            }
        }
    }
}
