/*
 * Opens the login screen on a registration link, then waits on the event bus for the embedded web
 * view to report either a successful login or a cancellation. A successful login reloads the user
 * from the web service, and every way that request can end (success, error, failure or
 * not-modified) runs the stored completion block. A cancellation runs the completion block
 * directly. displayRegistrationLinkConfirmation must be called before any event arrives, because
 * it sets the block that each of these paths invokes.
 */
package de.zenvevan.presentation.account.login.validator

import android.content.Context

import de.zenvevan.R
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.AccountLoginActivity
import de.zenvevan.presentation.account.login.validator.events.AccountEventBusObserver
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountCanceledLogin
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSuccessfulLoginInEmbeddedWebView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Used to process a hyperlink to the account registration url
 */
class AccountLoginRegistrationValidator : AccountEventBusObserver() {

    /**
     * Kotlin throws UninitializedPropertyAccessException if this is read before
     * displayRegistrationLinkConfirmation has assigned it, so the event handlers rely on that call
     * coming first.
     */
    private lateinit var mCompletionBlock: () -> Unit

    /**
     * Opens the registration link in the account login screen and calls the completion block once it is done
     */
    fun displayRegistrationLinkConfirmation(context: Context, link: String, completionBlock: () -> Unit) {
        mCompletionBlock = completionBlock

        val accountLoginViewModel = AccountLoginViewModel(
                url = link,
                titleResId = R.string.register
        )

        context.startActivity(AccountLoginActivity.newIntent(context, accountLoginViewModel))

        // Registration comes after the activity launch, so the two handlers below start receiving
        // login outcomes only from this point on; eventBusRegister is inherited from
        // AccountEventBusObserver.
        eventBusRegister()
    }

    //region EventBus Callbacks
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountSuccessfulLoginInEmbeddedWebView) {
        // A successful login in the web view does not finish the flow at once; it first triggers a
        // fresh user load, and the completion block runs when that load ends.
        performRequestShowUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountCanceledLogin) {
        decideNextNavigation()
    }
    //endregion

    //region Auxiliar
    private fun performRequestShowUser() {

        // The response content is never inspected here, so any outcome of the load leads to the
        // same completion block.
        UserManager.loadUserFromWS(AccountLoginRegistrationValidatorResponseHandler(CallbackType.USER_SHOW), object : GsonVolleyRequest.RequestStatusListener<UserResponse> {
            override fun notModifiedStatus() {
                decideNextNavigation()
            }
        })
    }

    private fun decideNextNavigation() {
        // This is the single exit point shared by cancellation and by every ending of the user
        // request.
        mCompletionBlock()
    }
    //endregion

    //region Inner classes
    private inner class AccountLoginRegistrationValidatorResponseHandler(requestType: CallbackType) : ResponseCallback<UserResponse>(requestType) {

        override fun onSuccess(response: UserResponse) {
            decideNextNavigation()
        }

        override fun onError(response: UserResponse, customErrorType: ResponseCallback.CustomErrorType?) {
            decideNextNavigation()
        }

        override fun onFailure(messageError: String?) {
            decideNextNavigation()
        }
    }
    //endregion

    companion object {

        val ACCOUNT_REGISTRATION_HOST = "register.portal.example"
    }
}
