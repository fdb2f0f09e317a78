/*
 * Loads a user-specific PC Caddie page into the web view of a website fragment. updateUI first
 * checks whether PC Caddie is configured: if not, a registration dialog is shown, and finishing it
 * requests the external URL while cancelling pops the back stack. If it is configured and no URL
 * has been stored yet, the URL is requested directly. The response handler stores the URL in mUrl
 * and loads it into the web view.
 */
package de.zenvevan.presentation.fragments

import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.PCCaddieUserResponse
import de.zenvevan.utils.Utils

class DirectoryPcCaddiePageFragment : BaseWebsiteFragment<PcCaddiePage>() {

    /* URL in Pc Caddie */
    private var mUrl: String? = null

    /*
     * Override Methods
     */

    override val selectedObject: PcCaddiePage? get() {
        val selectedBaseContent = DirectoryManager.selectedBaseContent

        // Any other kind of selected content yields null, so updateUI then returns without
        // touching the UI.
        return if (selectedBaseContent is PcCaddiePage) {
            selectedBaseContent
        } else {
            null
        }

    }

    override fun updateUI(selectedObject: PcCaddiePage?) {
        if (selectedObject == null) {
            return
        }

        favoriteFloatingActionButton.isSelected = selectedObject.isFavorite

        // The URL is requested only after registration finishes, never while the dialog is still
        // open.
        if (!PreferencesManager.instance().isPCCaddieConfigured) {
            val dialog = CaddieRegistrationDialogFragment()

            // Add listener to dialog
            dialog.setCaddieRegistrationDialogListener(object : CaddieRegistrationDialogFragment.CaddieRegistrationDialogListener {
                override fun onCaddieRegistrationFinished() {
                    requestExternalIdForPcCaddie()
                }

                override fun onCaddieRegistrationCanceled() {
                    // Get fragment manager if is available
                    val appCompatActivity = lifecycleActivity
                    // lifecycleActivity can be null once the fragment is detached, and the ?.
                    // calls then skip popping the back stack.
                    val supportFragmentManager = appCompatActivity?.supportFragmentManager

                    // Back
                    supportFragmentManager?.popBackStack()
                }
            })

            // Show dialog
            dialog.show(childFragmentManager, CaddieRegistrationDialogFragment::class.java.name)
        } else if (mUrl == null) {
            // mUrl is set only by the response handler, so once a URL has loaded, later updateUI
            // calls do not request it again.
            requestExternalIdForPcCaddie()
        }
    }

    override fun favoriteButtonClicked() {

    }

    /*
     * Requests
     */

    private fun requestExternalIdForPcCaddie() {
        // Start loading for the external url of the user
        showLoadingProgressBar()
        // This callback type routes the success response to the USER_PC_CADDIE_EXTERNAL_URL branch
        // of the handler below.
        UserManager.requestExternalUrlForUser("pc_caddie:teetimes", DirectoryPcCaddiePageResponseHandler(CallbackType.USER_PC_CADDIE_EXTERNAL_URL))
    }

    /*
     * Response Handler for our custom objects
     */

    private inner class DirectoryPcCaddiePageResponseHandler(requestType: CallbackType) : BaseFragment.BaseResponseHandler<PCCaddieUserResponse>(requestType) {
        /**
         * @return True if delivered object was a custom one and we handled the response
         */
        override fun handleSuccess(response: PCCaddieUserResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_PC_CADDIE_EXTERNAL_URL -> {
                    mUrl = response.externalUrl
                    webView.loadUrl(Utils.formatUrlForGooglePdfReaderIfNecessary(mUrl))
                    return true
                }
                else -> {
                }
            }

            // Returning false for any other callback type marks the response as not handled by
            // this handler.
            return false
        }
    }
}
