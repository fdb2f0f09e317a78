package de.zenvevan.presenters

import de.zenvevan.services.callbacks.CallbackType

/**
 * A screen that a presenter's response handler reports back to.
 */
interface BaseViewPresented {

    /**
     * False once the screen can no longer show results (a fragment no longer added, a finishing
     * activity).
     */
    val isValidForUpdate: Boolean

    fun dismissAllLoadingDialogs()

    fun shouldDisplayNetworkErrorRetryView(): Boolean

    fun showNetworkErrorRetryView(message: String, callbackType: CallbackType)

    fun showNetworkErrorView(message: String)
}
