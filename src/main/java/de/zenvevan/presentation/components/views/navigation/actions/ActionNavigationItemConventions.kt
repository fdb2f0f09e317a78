/*
 * Navigation action that loads the user's conventions and then opens either the conventions list
 * or the convention login screen. performAction shows a loading dialog, stores the deep-link child
 * id and a weak reference to the calling activity, and starts the load with an inner response
 * handler. The handler reads that shared state when the answer arrives. Each of its three outcomes
 * hides the dialog and drops the activity reference. Success chooses the screen by the deep-link
 * id, error always shows login, and failure shows nothing.
 */
package de.zenvevan.presentation.components.views.navigation.actions

import android.app.Activity
import android.content.Context
import de.zenvevan.data.navigation.Navigation
import de.zenvevan.extensions.extractDeepLinkChildId
import de.zenvevan.managers.ConventionManager
import de.zenvevan.presentation.ConventionEmpty
import de.zenvevan.presentation.ConventionWithConventions
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.ResponseCallbackSimpleImpl
import de.zenvevan.services.webservice.response.ConventionRestResponse
import de.zenvevan.utils.Utils
import java.lang.ref.WeakReference

class ActionNavigationItemConventions(navigation: Navigation) :
    ActionNavigationItem(navigation) {
    /**
     * Held weakly so a pending request does not keep the activity alive; if it is gone when the
     * answer comes, get() yields null and no screen is opened.
     */
    private var presentingActivity: WeakReference<Activity?>? = null
    /**
     * Not reset by clearContextAfterActionWasPerformed; it is overwritten on the next
     * performAction.
     */
    private var deepLinkChildId: String? = null
    override val appMenuNavigationConfig: AppMenuDefaultNavigationConfigImplementation =
        ActionNavigationItemConventionsAppMenuNavigationConfig()

    override fun performAction(context: Context) {
        // A non-Activity context does nothing at all, with no dialog and no request.
        if (context is Activity) {
            Utils.showLoadingDialog(context)
            deepLinkChildId = context.extractDeepLinkChildId()
            presentingActivity = WeakReference(context)
            ConventionManager.loadUserConventions(ConventionsResponseHandler())
        }
    }

    /**
     * The login screen receives the item's title and the stored deep-link child id, which may be
     * null.
     */
    private fun presentConventionLoginScreen() {
        presentingActivity?.get()?.let {
            ConventionEmpty.launch(
                it, ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION, true,
                titleString,
                deepLinkChildId
            )
        }
    }

    private fun presentConventionsListScreen() {
        presentingActivity?.get()?.let {
            Utils.startClassActivity(
                it,
                ConventionWithConventions::class.java, true
            )
        }
    }

    private fun clearContextAfterActionWasPerformed() {
        presentingActivity = null
    }

    private inner class ConventionsResponseHandler :
        ResponseCallbackSimpleImpl<ConventionRestResponse>(CallbackType.CONVENTION_USER) {
        override fun onError(
            response: ConventionRestResponse,
            customErrorType: ResponseCallback.CustomErrorType?
        ) {
            Utils.hideLoadingDialog()
            presentConventionLoginScreen()
            clearContextAfterActionWasPerformed()
        }

        override fun onSuccess(response: ConventionRestResponse) {
            Utils.hideLoadingDialog()
            // With no deep-link id the list opens; with an id such as "42" the login screen opens
            // and is handed that id.
            if (this@ActionNavigationItemConventions.deepLinkChildId == null) {
                presentConventionsListScreen()
            } else {
                presentConventionLoginScreen()
            }
            clearContextAfterActionWasPerformed()
        }

        /**
         * A failure only closes the dialog, so the user stays on the current screen.
         */
        override fun onFailure(messageError: String?) {
            Utils.hideLoadingDialog()
            clearContextAfterActionWasPerformed()
        }
    }
}
