/*
 * Hosts an AdvancedWebView that loads the address passed in the intent, and receives the view's
 * page, error, download and external-link events because the activity registers itself as the
 * listener. onCreate inflates the binding, registers the listener and reads the address before it
 * calls loadUrl, so a subclass that overrides loadUrl already finds mWebView and mUrl set. The
 * progress bar shows from the start of a page until the page finishes or fails. The back key steps
 * through the web history before it leaves the screen.
 */
package de.zenvevan.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback
import de.zenvevan.R
import de.zenvevan.databinding.ActivityWebBrowserBinding
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.utils.Utils
import im.delight.android.webview.AdvancedWebView

/**
 * The in-app browser for the address in the "url.key" extra, with close and reload buttons.
 * Files the page offers are downloaded; other apps' links go to those apps.
 */
open class WebBrowserActivity : BaseActivity(), AdvancedWebView.Listener {

    /**
     * Protected so that subclasses can reach the view. It is assigned in onCreate, and reading it
     * before then throws because it is lateinit.
     */
    protected lateinit var mWebView: AdvancedWebView
    protected var mUrl: String? = null
    private lateinit var binding: ActivityWebBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mWebView = binding.webView
        mWebView.setListener(this, this)
        // Null when the intent has no such extra; loadUrl then loads nothing.
        mUrl = intent.getStringExtra(URL_KEY)

        findViewById<View>(R.id.close_button).setOnClickListener { finish() }
        findViewById<View>(R.id.reload_button).setOnClickListener { mWebView.reload() }

        loadUrl()
    }

    /**
     * Open so that a subclass can load something other than mUrl. This version does nothing while
     * mUrl is null.
     */
    open fun loadUrl() {
        mUrl?.let { mWebView.loadUrl(it) }
    }

    /**
     * Goes back one page while the web view has history, and closes the activity only when there
     * is none left.
     */
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Hides the progress bar as onPageFinished does. The message is the view's description, or the
     * page_not_found text when the description is null.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        binding.progressBar.visibility = View.GONE
        showNetworkErrorView(description ?: getString(R.string.page_not_found))
    }

    /**
     * A null url is dropped. The download starts only inside the permission callback, so nothing
     * is saved unless storage permission is granted. Without a suggested name the text after the
     * last slash is used, so a url ending in /docs/a.pdf is saved as a.pdf.
     */
    override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) {
        url ?: return
        permissionsRequester.requestStoragePermissionsForApplication(this, OnPermissionGrantedCallback {
            FileManager.downloadFile(this, url, suggestedFilename ?: url.substringAfterLast('/'), mimeType)
        })
    }

    /**
     * Pages the web view reports as external are handed to another app through a view intent.
     * Nothing is done with a null url.
     */
    override fun onExternalPageRequest(url: String?) {
        url?.let { Utils.couldStartViewIntent(this, it) }
    }

    companion object {
        const val URL_KEY = "url.key"
    }
}
