/*
 * Drives the guardian form screen: on creation it clears the guardian cache and requests the form,
 * and it builds field views from the response. Saving splits the current field views into
 * multi-value, switch and plain entries and encodes each under a "guardian[key]" parameter name.
 * It then either creates or updates the guardian, depending on whether an object id is set. Two
 * inner handlers route results by callback type: form loads build fields, while successful saves
 * and deletes navigate to the overview.
 */
package de.zenvevan.presenters

import de.zenvevan.R
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldSwitchWithTextView
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator.FieldView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.CallbackType.REGISTRATION_DELETE_GUARDIAN
import de.zenvevan.services.callbacks.CallbackType.REGISTRATION_GET_GUARDIANS_FORM
import de.zenvevan.services.callbacks.CallbackType.REGISTRATION_POST_GUARDIAN
import de.zenvevan.services.callbacks.CallbackType.REGISTRATION_PUT_GUARDIAN
import de.zenvevan.services.callbacks.ResponseCallback.CustomErrorType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.RegistrationFormRestResponse
import de.zenvevan.utils.Utils.isNullOrEmpty

class GuardianRegistrationFormPresenter : BaseRegistrationPresenter() {

    private inner class GuardianFormResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<RegistrationFormRestResponse>(requestType, this@GuardianRegistrationFormPresenter.view as BaseViewPresented?) {
        /**
         * Form loads and saves return early, so the hideLoadingDialog call below runs only for any
         * other callback type.
         */
        override fun handleSuccess(response: RegistrationFormRestResponse): Boolean {
            when (callbackType) {
                REGISTRATION_GET_GUARDIANS_FORM -> {
                    createFields(response!!.fields)
                    return true
                }
                REGISTRATION_POST_GUARDIAN, REGISTRATION_PUT_GUARDIAN -> {
                    navigateToOverview()
                    return true
                }
            }
            this@GuardianRegistrationFormPresenter.view?.hideLoadingDialog()
            return true
        }

        /**
         * Passes the error response's fields to updateFields rather than createFields, so the
         * existing field views are refreshed instead of rebuilt.
         */
        override fun onError(response: RegistrationFormRestResponse, customErrorType: CustomErrorType) {
            updateFields(response!!.fields)
        }
    }

    override fun viewCreated(objectId: Int?) {
        super.viewCreated(objectId)
        // The cache is cleared before the form request is issued, so the request below runs after
        // any cached guardian data is dropped.
        registrationFormManager!!.clearGuardianCache()
        getRegistrationForm()
    }

    override fun cancelButtonPressed() {
        view?.navigateTo(R.id.action_guardianFragment_to_overviewFragment)

    }

    override fun saveButtonPressed() {
        view?.showLoadingDialog()
        val fieldValues = HashMap<String, String>()
        val fieldArrays = HashMap<String, ArrayList<String>>()
        // Split the fields into multi-value entries, switch entries and the remaining plain string entries
        val entrySet: MutableSet<MutableMap.MutableEntry<String, FieldView>> = HashSet(fieldViews.entries)
        val multipleValueEntries = entrySet.filter {
            it.value!!.getMultipleTypedValues().isNotEmpty()
        }
        val switchEntries = entrySet.filter {
            it.value!!.getView() is FieldSwitchWithTextView
        }
        // Whatever remains after both removals is treated as a plain single-value field.
        entrySet.removeAll(multipleValueEntries)
        entrySet.removeAll(switchEntries)
        getStringValues(entrySet, fieldValues)
        getStringValuesFromSwitches(switchEntries, fieldValues)
        getArrayValues(multipleValueEntries, fieldArrays)

        // A null objectId counts as -1, which selects a POST of a new guardian; any other id
        // selects a PUT for that guardian.
        val objectId = objectId ?: -1
        if (objectId == -1) registrationFormManager!!.saveNewGuardian(fieldValues, fieldArrays, GuardianFormResponseHandler(REGISTRATION_POST_GUARDIAN)) else registrationFormManager!!.updateGuardian(objectId, fieldValues, fieldArrays, GuardianFormResponseHandler(REGISTRATION_PUT_GUARDIAN))
    }

    override fun deleteButtonPressed() {
        view?.showLoadingDialog()
        registrationFormManager!!.deleteGuardian(objectId.toString(), GuardianDeleteResponseHandler(REGISTRATION_DELETE_GUARDIAN))
    }

    private inner class GuardianDeleteResponseHandler(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType, this@GuardianRegistrationFormPresenter.view as BaseViewPresented?) {
        /**
         * A successful delete navigates to the overview, which also hides the loading dialog;
         * other types only hide the dialog.
         */
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.REGISTRATION_DELETE_GUARDIAN -> {
                    navigateToOverview()
                    return true
                }
                else -> {
                }
            }
            this@GuardianRegistrationFormPresenter.view?.hideLoadingDialog()
            return true
        }
    }

    private fun getRegistrationForm() {
        view?.showLoadingDialog()
        val fields = HashMap<String, String>()
        // The id parameter is added only when objectId differs from -1.
        if (objectId != -1) fields["id"] = objectId.toString()

        registrationFormManager!!.getGuardiansRegistrationForm(fields, GuardianFormResponseHandler(REGISTRATION_GET_GUARDIANS_FORM))
    }

    private fun getArrayValues(multipleValueEntries: List<MutableMap.MutableEntry<String, FieldView>>?, fieldArrays: HashMap<String, ArrayList<String>>) {
        for ((key, value) in multipleValueEntries!!) {
            val values = value!!.getMultipleTypedValues()
            // For a key "phones", the whole list is stored under "guardian[phones][]".
            fieldArrays["guardian[$key][]"] = values
        }
    }

    private fun getStringValues(entrySet: MutableSet<MutableMap.MutableEntry<String, FieldView>>?, fieldValues: HashMap<String, String>) {
        for ((key, value) in entrySet!!) {
            val typedValue = value!!.getTypedValue()
            // Null or empty values are left out; for example, key "city" with value "Bonn" becomes
            // the entry "guardian[city]" = "Bonn".
            if (!isNullOrEmpty(typedValue)) fieldValues["guardian[$key]"] = typedValue
        }
    }

    private fun getStringValuesFromSwitches(entrySet: List<MutableMap.MutableEntry<String, FieldView>>?, fieldValues: HashMap<String, String>) {
        for ((key, value) in entrySet!!) {
            val typedValue = value!!.getTypedValue()
            // Only the literal string "null" is skipped here, so any other switch value, even an
            // empty one, is sent.
            if (typedValue != "null") fieldValues["guardian[$key]"] = typedValue
        }
    }

    /**
     * Called by both response handlers after a successful save or delete; it hides the dialog
     * before leaving the screen.
     */
    fun navigateToOverview() {
        view?.hideLoadingDialog()
        view?.navigateTo(R.id.action_guardianFragment_to_overviewFragment)
    }
}
