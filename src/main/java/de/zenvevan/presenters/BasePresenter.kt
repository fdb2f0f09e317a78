package de.zenvevan.presenters

import de.zenvevan.R
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils
import timber.log.Timber

open class BasePresenter {

    /**
     * Holds only the most recently constructed handler, because each BaseResponseHandler
     * overwrites it in init, so onPause and onResume switch notifications only for the latest
     * request.
     */
    protected var baseResponseHandler: BaseResponseHandler<*>? = null

    /**
     * Call this method from the view's onPause method to disable the call to the view when the
     * Fragment is not visible.
     */
    fun onPause() {
        enableServiceCallbacks(false)
    }

    /**
     * Call this method from the view's onResume method to enable the call to the view when the
     * Fragment is visible.
     */
    fun onResume() {
            enableServiceCallbacks(true)
    }

    /**
     * Activates or deactivates the notifications from the current response handler to the view.
     *
     * @param notify True if communication has to be enabled.
     */
    private fun enableServiceCallbacks(notify: Boolean) {
        if (baseResponseHandler != null) {
            baseResponseHandler!!.setShouldNotify(notify)
        }
    }

    /**
     * Base class to handle responses from the Service Layer.
     *
     */
    abstract inner class BaseResponseHandler<T : BaseRestResponse> constructor(requestType: CallbackType, private val viewPresented: BaseViewPresented? = null) : ResponseCallback<T>(requestType) {

        init {
            // Registration happens at construction, so a handler created before another one is no
            // longer reached by onPause or onResume.
            baseResponseHandler = this
        }

        override fun onSuccess(response: T) {
            // Without a view, or with one no longer valid for update, the response is only logged.
            if (viewPresented != null && viewPresented.isValidForUpdate) { // Checks that it is still valid to send updates to the view.
                // A false result means the subclass did not complete the flow, so any loading
                // dialogs are dismissed here.
                if (!handleSuccess(response)) {
                    viewPresented.dismissAllLoadingDialogs()
                }
            } else {
                Timber.e("onSuccess: Ignoring " + callbackType.name + " Callback (Fragment not added).")
            }
        }

        override fun onError(response: T, customErrorType: CustomErrorType) {
            if (viewPresented != null && viewPresented.isValidForUpdate) { // Checks that it is still valid to send updates to the view.
                viewPresented.dismissAllLoadingDialogs()
                val context = ApplicationProvider.context()
                when (customErrorType) {
                    CustomErrorType.ErrorMessage -> Utils.showOkAlertDialog(context, context.getString(R.string.error), response.message, null)
                    CustomErrorType.ErrorInvalidUser -> {
                        // An invalid user resets the whole application; unlisted error types only
                        // dismiss the dialogs.
                        Utils.resetApplication(context)
                    }
                    else -> {
                    }
                }
            } else {
                Timber.e("onError: Ignoring " + callbackType.name + " Callback (Fragment not added).")
            }
        }

        override fun onFailure(messageError: String) {
            if (viewPresented != null && viewPresented.isValidForUpdate) { // Checks that it is still valid to send updates to the view.
                viewPresented.dismissAllLoadingDialogs()
                // The retry view also receives callbackType, while the plain error view gets only
                // the message.
                if (viewPresented.shouldDisplayNetworkErrorRetryView()) {
                    viewPresented.showNetworkErrorRetryView(messageError, callbackType)
                } else {
                    viewPresented.showNetworkErrorView(messageError)
                }
            } else {
                Timber.e("onFailure: Ignoring " + callbackType.name + " Callback (Fragment not added).")
            }
        }

        /**
         * Method implemented by the specialized class.
         *
         * @param response The response from the server.
         * @return True If the response was handled successfully.
         */
        abstract fun handleSuccess(response: T): Boolean
    }
}
