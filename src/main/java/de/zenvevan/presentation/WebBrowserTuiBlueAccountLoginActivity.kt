/*
 * Opens a browser screen that, when one of the current user's login providers holds a stored
 * cookie, first places that cookie in the WebView cookie store for a fixed account address and
 * posts an empty request there. Only after that page finishes does it load the screen's own URL.
 * Without a stored cookie it falls back to the parent's normal loading.
 */
package de.zenvevan.presentation

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import de.zenvevan.managers.UserManager
import de.zenvevan.utils.Utils

class WebBrowserTuiBlueAccountLoginActivity : WebBrowserActivity() {

    companion object {
        private const val initialTuiAccountStringURL = "https://account.hotel.example/de/account/"

        fun newIntent(context: Context, url: String): Intent {
            val webBrowserActivityIntent = Intent(context, WebBrowserTuiBlueAccountLoginActivity::class.java)
            webBrowserActivityIntent.putExtra("url.key", Utils.sanitizeUrl(url))
            return webBrowserActivityIntent
        }
    }

    override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) {
        // NO DOWNLOAD ENABLED
    }

    override fun loadUrl() {
        val userLocal = UserManager.user

        // Takes the first provider whose extras carry a non-empty cookie; a null user, a null
        // provider list or no match leaves storedCookie null.
        val storedCookie = userLocal?.loginProviders?.firstOrNull { !it.loginProviderExtras?.tuiBlueCookie.isNullOrEmpty() }?.loginProviderExtras?.tuiBlueCookie

        if (storedCookie.isNullOrEmpty()) {
            super.loadUrl()
        } else {

            loadAccountCustomUrlWithCookieValue(storedCookie!!)
        }
    }

    private fun loadAccountCustomUrlWithCookieValue(cookie: String) {

        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(initialTuiAccountStringURL, cookie)
        // flush writes the cookie to persistent storage before the request below is issued.
        cookieManager.flush()

        mWebView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // This is an exact string match: a null URL becomes "null", and a redirect to any
                // other address never triggers loading mUrl.
                if (view?.url.toString() == initialTuiAccountStringURL) {

                    mWebView.loadUrl(mUrl)
                }
            }
        }

        mWebView.postUrl(initialTuiAccountStringURL, byteArrayOf())
    }

}
