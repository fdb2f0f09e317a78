/*
 * Decides whether the user must log in and routes them accordingly. initiateUserLogin stores the
 * behaviour and a weak reference to the calling context, loads the user from the web service while
 * a loading dialog shows, and registers for event bus messages. The loaded user, or the cached
 * UserManager.user after a failure or not-modified answer, is turned into a view model by the
 * contextual behaviour. If that model lists no providers or one already logged in, the logged
 * state is shown and the behaviour navigates on; otherwise the login activity opens. A successful
 * web view login repeats the load, and a skipped optional login goes straight to the logged state.
 */
package de.zenvevan.presentation.account.login.validator

import android.content.Context

import de.zenvevan.R
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.firstLoggedProvider
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.account.login.AccountLoginActivity
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviour
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPreferences
import de.zenvevan.presentation.account.login.validator.events.AccountEventBusObserver
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSkipNotMandatoryLogin
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSuccessfulLoginInEmbeddedWebView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.utils.Utils

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class AccountLoginValidator : AccountEventBusObserver {

    /**
     * Defaults to ContextualLoginBehaviourForPreferences when the no-argument constructor is used.
     */
    var contextualLoginBehaviour: ContextualLoginBehaviour = ContextualLoginBehaviourForPreferences()

    /**
     * Held weakly, so once the context is collected the dialog, the activity launch and the
     * navigation are all skipped.
     */
    var presentingContext: WeakReference<Context>? = null

    constructor() : super() {}

    constructor(contextualLoginBehaviour: ContextualLoginBehaviour) : this() {
        this.contextualLoginBehaviour = contextualLoginBehaviour
    }

    fun initiateUserLogin(context: Context) {
        initiateUserLogin(context, this.contextualLoginBehaviour)
    }

    /**
     * The passed behaviour replaces the one set through the constructor, both for this call and
     * for later event-driven calls.
     */
    fun initiateUserLogin(context: Context, loginBehaviour: ContextualLoginBehaviour) {
        this.contextualLoginBehaviour = loginBehaviour
        this.presentingContext = WeakReference(context)

        performRequestShowUser()

        eventBusRegister()
    }

    private fun performRequestShowUser() {
        val context = validContext
        if (context != null) {
            // The dialog is shown only while a context is alive, but it is hidden in
            // decideNextNavigation in every case.
            Utils.showLoadingDialog(context, R.style.ProgressDialogTransparentBackgroundTheme)
        }

        UserManager.loadUserFromWS(AccountLoginValidationResponseHandler(CallbackType.USER_SHOW),
            object : GsonVolleyRequest.RequestStatusListener<UserResponse> {
                override fun notModifiedStatus() {
                    decideNextNavigation(UserManager.user)
                }
            })
    }

    private fun decideNextNavigation(user: User?) {
        // Hiding comes before the null check, so the dialog also closes when there is no user and
        // nothing else happens.
        Utils.hideLoadingDialog()
        if (user == null) {
            return
        }

        val accountLoginViewModel = this.contextualLoginBehaviour.toAccountLoginViewModel(user)

        val loginProviders = accountLoginViewModel.loginProviders
        // An empty provider list shows the logged state. A non-empty list for which
        // firstLoggedProvider returns a provider also shows it. A non-empty list for which it
        // returns null opens the login activity instead.
        if (loginProviders.isEmpty() || loginProviders.firstLoggedProvider() != null) {
            presentLoggedState(user)
        } else {
            presentLoginWorkflow(accountLoginViewModel)
        }
    }

    private fun presentLoginWorkflow(accountLoginViewModel: AccountLoginViewModel) {
        val context = validContext

        if (context != null) {
            context.startActivity(AccountLoginActivity.newIntent(context, accountLoginViewModel))
        }
    }

    private fun presentLoggedState(user: User) {
        validContext?.let {
            // The header refresh applies only when the context is a BaseNavigationActivity; any
            // other context skips it.
            Utils.runOnUIThread {
                val applicationNavigation = (it as? BaseNavigationActivity)?.applicationNavigation
                applicationNavigation?.updateHeaderView()
            }


            contextualLoginBehaviour.performNavigationAfterLoginWasValidated(it, user)

            // This is the only place that unregisters, and it runs only while the context is
            // alive; after it, later web view events no longer reach this instance.
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Is null before initiateUserLogin and after the context has been garbage collected.
     */
    private val validContext: Context?
        get() = this.presentingContext?.get()

    //region EventBus Callbacks
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountSuccessfulLoginInEmbeddedWebView) {
        Timber.e("LSLSLSL +++ " + contextualLoginBehaviour.javaClass.name)
        performRequestShowUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountSkipNotMandatoryLogin) {
        // Uses the cached user without making a request; if there is none, the event is ignored.
        val user = UserManager.user
        if (user != null) {
            presentLoggedState(user)
        }
    }

    //endregion

    //region Inner classes
    private inner class AccountLoginValidationResponseHandler(requestType: CallbackType) : ResponseCallback<UserResponse>(requestType) {

        override fun onSuccess(response: UserResponse) {
            when (callbackType) {
                // Only USER_SHOW responses lead to navigation; any other callback type does
                // nothing.
                CallbackType.USER_SHOW -> decideNextNavigation(response.user)
            }
        }

        override fun onFailure(messageError: String?) {
            // Falls back on the cached user, so the previously known state still drives
            // navigation.
            decideNextNavigation(UserManager.user)
        }

        override fun onError(response: UserResponse, customErrorType: ResponseCallback.CustomErrorType?) {}
    }
    //endregion
}
