/*
 * Shows a login page inside an AdvancedWebView and turns its final redirect into a result for the
 * host activity. The URL from newInstance gets a redirect_back_to parameter pointing at a custom
 * mssngr scheme. When the provider redirects there, the web view cannot load it, so the listener's
 * onPageError receives that URL. shouldHandleKnownError then reads its status parameter and posts
 * a success event, shows an optional failure message, or just finishes the activity. Any other
 * page error swaps the web view for a retry view whose button reloads the same URL, and
 * onPageFinished swaps back.
 */
package de.zenvevan.presentation.account.login

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import de.zenvevan.R
import de.zenvevan.extensions.handleBackPressed
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSuccessfulLoginInEmbeddedWebView
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.utils.Utils

import im.delight.android.webview.AdvancedWebView

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * A [Fragment] subclass which loads the provider's login page in an embedded web view
 * and handles the redirect back to the app.
 */
class LoginEmbeddedWebViewFragment :
    Fragment(),
    AdvancedWebView.Listener,
    FragmentBackHandlerInterface {

    // region properties

    companion object {
        /**
         * Argument key under which newInstance stores the login URL and loginStringUrl reads it
         * back.
         */
        private const val EXTRA_LOGIN_URL_KEY = "login.url.key"

        private const val ACCOUNT_CUSTOM_REDIRECT_HOST = "loginProvider.mobile.com"
        /**
         * Starts with "&", so it is appended to a login URL that is expected to carry a query
         * string already.
         */
        private const val FORMATTED_REDIRECT_SCHEME = "&redirect_back_to=mssngr://" + ACCOUNT_CUSTOM_REDIRECT_HOST
        /**
         * Prefix that isKnownError compares failing URLs against to recognise the provider's
         * redirect back to the app.
         */
        private const val ACCOUNT_CUSTOM_REDIRECT_URL = "mssngr://" + ACCOUNT_CUSTOM_REDIRECT_HOST

        private const val KEY_STATUS = "status"
        private const val KEY_SUCCESS = "success"
        private const val KEY_FAILURE = "failure"
        private const val KEY_MESSAGE = "message"

        private const val HTTP_SCHEMA = "http:"
        private const val HTTPS_SCHEMA = "https:"

        /**
         * Keeps the URL in the fragment arguments, so it is still there when the framework
         * recreates the fragment.
         */
        fun newInstance(loginUrlString: String): LoginEmbeddedWebViewFragment {
            val fragment = LoginEmbeddedWebViewFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_LOGIN_URL_KEY, loginUrlString)
            fragment.arguments = bundle

            return fragment
        }
    }

    val loginStringUrl: String by lazy { arguments?.getString(EXTRA_LOGIN_URL_KEY) + FORMATTED_REDIRECT_SCHEME }

    // endregion

    // region public methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this fragment instance across configuration changes of the host activity.
        retainInstance = true
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.account_login_embedded_web_view_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The retry view stays visible until a later onPageFinished hides it again.
        requireView().findViewById<AppCompatButton>(R.id.retry_button).setOnClickListener {
            val loginUrl = loginStringUrl
            requireView().findViewById<AdvancedWebView>(R.id.login_web_view).loadUrl(loginUrl)
        }

        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).apply {
            // Registers this fragment for the onPageStarted, onPageError and onPageFinished
            // callbacks that drive the progress bar, the retry view and redirect detection.
            setListener(activity, this@LoginEmbeddedWebViewFragment)
            webChromeClient = InterceptTargetBlankWebViewClient() // handle target="_blank" in HTML or "window.open(...)" in Javascript
            settings.allowFileAccess = true
            // The WebView only calls onCreateWindow on the chrome client when multiple windows are
            // supported.
            settings.setSupportMultipleWindows(true)
        }

        // Upgrade plain http navigations to https
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url?.startsWith(HTTP_SCHEMA) == true) {
                    val newUrl = url.replace(HTTP_SCHEMA, HTTPS_SCHEMA)
                    view?.loadUrl(newUrl)
                    true
                } else {
                    false
                }
            }
        }

        // The URL is only loaded on first creation. After recreation, onViewStateRestored restores
        // the saved web view history instead.
        if (savedInstanceState == null) {
            val loginUrl = loginStringUrl
            requireView().findViewById<AdvancedWebView>(R.id.login_web_view).loadUrl(loginUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment from the web view callbacks once its view is gone.
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).setListener(activity, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the web view's back/forward state so onViewStateRestored can bring it back.
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            requireView().findViewById<AdvancedWebView>(R.id.login_web_view).restoreState(savedInstanceState)
        }
    }

    override fun onExternalPageRequest(url: String?) { // Nothing to do
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        Timber.e("onPageError" + failingUrl + description + errorCode)
        // Redirect errors are consumed first. Only errors on other URLs reach the retry view.
        val handledKnownError = shouldHandleKnownError(failingUrl)

        if (!handledKnownError) {
            // hide progressBar and webView ...
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<AdvancedWebView>(R.id.login_web_view).visibility = View.GONE
            // .. show retry view
            requireView().findViewById<LinearLayout>(R.id.retry_view).visibility = View.VISIBLE
        }
    }

    /**
     * This runs after page errors too, so a finished load hides any retry view shown earlier.
     */
    override fun onPageFinished(url: String?) { // Show the web view
        Timber.e("onPageFinished" + url)
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.retry_view).visibility = View.GONE
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).visibility = View.VISIBLE
    }

    override fun couldHandleOnBackPressed(): Boolean {
        return requireView().findViewById<AdvancedWebView>(R.id.login_web_view).handleBackPressed()
    }

    // endregion

    // region private methods

    /**
     * Check with the error is a known error that needs to be handled differently
     */
    private fun isKnownError(failingUrl: String?): Boolean {
        return (failingUrl != null && failingUrl.startsWith(ACCOUNT_CUSTOM_REDIRECT_URL, true))
    }

    /**
     * Handles the error if it is a known one and returns whether it was handled
     */
    private fun shouldHandleKnownError(failingUrl: String?): Boolean {
        if (!isKnownError(failingUrl)) {
            return false
        }

        // Hidden before the status is read, so the unloadable redirect page is never displayed
        // while the activity finishes or the dialog is open.
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

        val failingUri = Uri.parse(failingUrl)
        val status = failingUri.getQueryParameter(KEY_STATUS)

        // A missing status or any value other than "success" or "failure" just finishes the host
        // activity.
        when (status) {
            KEY_SUCCESS -> {
                handleCustomSchemeWithSuccessfulStatus()
            }
            KEY_FAILURE -> {
                handleCustomSchemeWithFailureStatus(failingUri)
            }
            else -> {
                activity?.also { it.finish() }
            }
        }

        // True for all three status branches, so onPageError never shows the retry view for a
        // redirect URL.
        return true
    }

    private fun handleCustomSchemeWithFailureStatus(failingUri: Uri) {
        val message = failingUri.getQueryParameter(KEY_MESSAGE)
        // Without a message there is nothing to show, so the activity finishes right away.
        // Otherwise it finishes when the dialog's OK is pressed.
        if (message == null || message.isEmpty()) {
            activity?.also { it.finish() }
        } else {
            Utils.showOkAlertDialog(context, getString(R.string.app_name_long), message, DialogInterface.OnClickListener { _, _ ->
                activity?.also { it.finish() }
            })
        }
    }

    private fun handleCustomSchemeWithSuccessfulStatus() {
        activity?.also { it.finish() }

        // Other components learn of the successful login through this event on the default
        // EventBus.
        EventBus.getDefault().post(EventBusAccountSuccessfulLoginInEmbeddedWebView())
    }

    /**
     * An inner class, so the popup's click handling can reach the fragment's activity.
     */
    inner class InterceptTargetBlankWebViewClient : WebChromeClient() {
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // Without a view there is no context for a popup. Returning true without sending
            // resultMsg creates no window.
            val context = view?.context ?: return true
            val webView = WebView(context)
            // Open links of the new window in an external app
            webView.webViewClient = object : WebViewClient() {
                // Every URL the popup tries to load is cancelled here and handed to
                // Utils.couldStartViewIntent, so the popup itself never shows content.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url == null) {
                        return true
                    }

                    Utils.couldStartViewIntent(activity, url)
                    return true
                }
            }

            // The WebView delivers the new window's navigation only after the transport holds a
            // WebView and the message has been sent back.
            val transport = resultMsg?.obj
            if (transport is WebView.WebViewTransport) {
                transport.webView = webView

                resultMsg?.sendToTarget()
            }
            return true
        }
    }

    // region listener

    override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) { // Nothing to do
    }

    // endregion
}// endregion
