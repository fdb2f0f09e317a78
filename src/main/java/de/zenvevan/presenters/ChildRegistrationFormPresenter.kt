/*
 * Drives the child registration form. It loads the form fields on creation, gathers the typed
 * values into request parameters on save, and creates, updates or deletes a child through
 * registrationFormManager. In saveButtonPressed, the inherited objectId picks the mode: null or -1
 * means a new child, and any other value means an existing one. Each server call shows the loading
 * dialog and passes a response handler tagged with a CallbackType. The handler branches on that
 * type to build the fields or to return to the overview, which also hides the dialog.
 */
package de.zenvevan.presenters

import de.zenvevan.R
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldSwitchWithTextView
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator.FieldView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.RegistrationFormRestResponse
import de.zenvevan.utils.Utils

class ChildRegistrationFormPresenter : BaseRegistrationPresenter() {

    override fun viewCreated(objectId: Int?) {
        super.viewCreated(objectId)
        // The child cache is cleared before the form is requested again.
        registrationFormManager.clearChildCache()
        getKidsForm()
    }

    override fun cancelButtonPressed() {
        this.view?.navigateTo(R.id.action_childFragment_to_overviewFragment)
    }

    override fun saveButtonPressed() {
        this.view?.showLoadingDialog()
        val fieldValues = HashMap<String, String>()
        val fieldArrays = HashMap<String, ArrayList<String>>()

        // Multi-value fields and switches are collected separately from plain fields
        val entrySet = HashSet(fieldViews.entries)
        // Entries holding at least one multiple value are sent as arrays.
        val listSet = entrySet
            .filter { it.value.getMultipleTypedValues().isNotEmpty() }
        val switchWithText = entrySet.filter { it.value.getView() is FieldSwitchWithTextView}
        // Once both groups are removed, only single-value, non-switch fields remain for
        // getStringValues. An entry that falls in both groups goes to both getters.
        entrySet.removeAll(listSet.toSet())
        entrySet.removeAll(switchWithText.toSet())
        getStringValues(entrySet, fieldValues)
        getStringValuesFromSwitches(switchWithText, fieldValues)
        getArrayValues(listSet, fieldArrays)

        val objectId = objectId ?: -1
        // Example: objectId null becomes -1 and posts a new child, while objectId 7 sends a PUT
        // for child 7.
        if (objectId == -1) {
            this.registrationFormManager.saveNewChild(fieldValues, fieldArrays,
                ChildFormResponseHandler(CallbackType.REGISTRATION_POST_KID))
        } else {
            this.registrationFormManager.updateChild(objectId, fieldValues, fieldArrays,
                ChildFormResponseHandler(CallbackType.REGISTRATION_PUT_KID))
        }
    }

    private fun getArrayValues(multipleValueEntries: List<MutableMap.MutableEntry<String, FieldView>>,
                                       fieldArrays: HashMap<String, ArrayList<String>>) {
        for (entry in multipleValueEntries) {
            val fieldName = entry.key
            val multipleTypedValues = entry.value.getMultipleTypedValues()

            // A field named allergies becomes the key kid[allergies][], holding the whole list.
            val key = "kid[$fieldName][]"
            fieldArrays[key] = multipleTypedValues
        }
    }

    private fun getStringValues(entrySet: MutableSet<MutableMap.MutableEntry<String, FieldView>>, fieldValues: HashMap<String, String>) {
        for (entry in entrySet) {
            val fieldName = entry.key
            val typedValue = entry.value.getTypedValue()

            // Values that Utils.isNullOrEmpty rejects are left out of the request.
            if (!Utils.isNullOrEmpty(typedValue)) {
                val key = "kid[$fieldName]"
                fieldValues[key] = typedValue
            }
        }
    }

    private fun getStringValuesFromSwitches(switches: List<MutableMap.MutableEntry<String, FieldView>>, fieldValues: HashMap<String, String>) {
        for (entry in switches) {
            val fieldName = entry.key
            val typedValue = entry.value.getTypedValue()

            // Only the literal text "null" is dropped here, so an empty switch text is still sent.
            if (typedValue != "null") {
                val key = "kid[$fieldName]"
                fieldValues[key] = typedValue
            }
        }
    }

    override fun deleteButtonPressed() {
        this.view?.showLoadingDialog()
        // The id is sent as text, so objectId 7 becomes "7".
        this.registrationFormManager.deteleChild(objectId.toString(),
            ChildDeleteResponseHandler(CallbackType.REGISTRATION_DELETE_KID))
    }

    private fun getKidsForm() {
        this.view?.showLoadingDialog()

        val objectId = objectId
        val queryParameters = HashMap<String, String>()
        // The id parameter is added unless objectId is -1; objectId 12 sends id "12".
        if (objectId == null || objectId != -1) {
            queryParameters["id"] = objectId.toString()
        }

        this.registrationFormManager.getKidsRegistrationForm(queryParameters,
            ChildFormResponseHandler(CallbackType.REGISTRATION_GET_KIDS_FORM))
    }

    fun navigateToOverview() {
        // The dialog is hidden before leaving, because successful save and delete calls return
        // without hiding it elsewhere.
        this.view?.hideLoadingDialog()
        this.view?.navigateTo(R.id.action_childFragment_to_overviewFragment)
    }


    private inner class ChildFormResponseHandler internal constructor(requestType: CallbackType) :
        BasePresenter.BaseResponseHandler<RegistrationFormRestResponse>(requestType, this@ChildRegistrationFormPresenter.view) {

        /**
         * GET_KIDS_FORM builds the fields and returns without hiding the dialog here; POST, PUT
         * and DELETE go to the overview. Any other type, or a null callbackType, falls through and
         * only hides the dialog.
         */
        override fun handleSuccess(response: RegistrationFormRestResponse): Boolean {
            callbackType?.let {
                when (it) {
                    CallbackType.REGISTRATION_GET_KIDS_FORM -> {
                        createFields(response.fields)
                        return true
                    }
                    CallbackType.REGISTRATION_POST_KID -> {
                        navigateToOverview()
                        return true
                    }
                    CallbackType.REGISTRATION_PUT_KID -> {
                        navigateToOverview()
                        return true
                    }
                    CallbackType.REGISTRATION_DELETE_KID -> {
                        navigateToOverview()
                        return true
                    }
                    else -> {}
                }
            }
            view?.hideLoadingDialog()
            return true
        }

        /**
         * The base handling is not called here; the fields are refreshed from the fields that came
         * back in the error response.
         */
        public override fun onError(response: RegistrationFormRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            updateFields(response.fields)
        }
    }

    private inner class ChildDeleteResponseHandler(requestType: CallbackType) :
        BasePresenter.BaseResponseHandler<BaseRestResponse>(requestType, this@ChildRegistrationFormPresenter.view) {

        /**
         * Only REGISTRATION_DELETE_KID navigates away; any other type only hides the loading
         * dialog.
         */
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            callbackType?.let {
                when (it) {
                    CallbackType.REGISTRATION_DELETE_KID -> {
                        navigateToOverview()
                        return true
                    }
                    else -> {}
                }
            }
            this@ChildRegistrationFormPresenter.view?.hideLoadingDialog()
            return true
        }
    }
}
