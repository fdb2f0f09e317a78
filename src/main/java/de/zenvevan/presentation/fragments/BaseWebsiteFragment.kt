package de.zenvevan.presentation.fragments

import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.utils.GAUtils

import de.zenvevan.utils.WebViewDownloadHandler

/**
 * This is the basic class of all fragments using a WebView to display the details of a BaseObject.
 *
 *
 * The subclass has to implement the selectedObject property, which shall return the BaseObject
 * related to the fragment, and the updateUI-method, which receives that object.
 * The third method each subclass has to define, is the favoriteButtonClicked-method, which defines
 * the functionality to be done when clicking the FloatingActionButton.
 *
 * @param <T> The BaseObject related to the fragment.
 */
abstract class BaseWebsiteFragment<T : BaseObjects> : BaseFragment() {

    protected lateinit var webView: WebView

    private var downloadReceiver: WebViewDownloadHandler.DownloadReceiver? = null

    protected lateinit var progressDialog: ProgressDialog

    /**
     * The FloatingActionButton that can be defined as favorite.
     */
    protected lateinit var favoriteFloatingActionButton: FloatingActionButton

    /**
     * Handles downloads started from the WebView.
     */
    private val webViewDownloadHandler = WebViewDownloadHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // retainInstance keeps this instance across configuration changes, and setHasOptionsMenu
        // lets it add menu items.
        retainInstance = true
        setHasOptionsMenu(true)

        val fragmentView = super.createFragmentView(
            R.layout.screen_website_details,
            inflater,
            container
        )


        webView = fragmentView.findViewById(R.id.webView)
        favoriteFloatingActionButton = fragmentView.findViewById(R.id.favoriteFloatingActionButton)

        // A transparent background lets the layout behind the page show through.
        webView.setBackgroundColor(Color.TRANSPARENT)

        webView.settings.allowFileAccess = true

        // The favorite button is hidden entirely when the resource flag disables the feature.
        favoriteFloatingActionButton.visibility =
            if (resources.getBoolean(R.bool.disable_favorite_functionality)) View.GONE else View.VISIBLE
        favoriteFloatingActionButton.setOnClickListener { favoriteButtonClicked() }

        // selectedObject is read once, so updateUI and the title see the same value. The title is
        // null when there is no object.
        val selectedObject = this.selectedObject

        updateUI(selectedObject)

        mActionBarConfigurator.setActionBarTitle(selectedObject?.title)

        defaultGoogleAnalyticsTracking()
        defaultSetupOfTitleActionBar()

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has found webView. It also creates downloadReceiver, which
        // onResume registers.
        configureWebViewListeners()
    }

    abstract fun updateUI(selectedObject: T?)

    override fun onDestroy() {
        super.onDestroy()
        // Restores the logo toolbar hidden by defaultSetupOfTitleActionBar. Because the instance
        // is retained, this runs only on final destruction, not on rotation.
        revertTitleActionBar()
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so download-complete broadcasts are handled only while
        // the screen is visible. This must stay paired with onPause.
        getLifecycleActivity()?.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onPause() {
        super.onPause()
        // Must mirror the registration in onResume. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        getLifecycleActivity()?.unregisterReceiver(downloadReceiver)
    }

    /**
     * Simply sets up the toolbar so that a title of a BaseObject can be displayed instead of the
     * logo.
     */
    private fun defaultSetupOfTitleActionBar() {
        // The host must be an AppCompatActivity, or the cast throws ClassCastException.
        val logoToolbar = mActionBarConfigurator.logoToolbar
        logoToolbar.visibility = View.GONE
        // Setting up ActionBar again, so it is possible to set a title
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(mActionBarConfigurator.titleToolbar)
    }

    /**
     * Reverts the changes done in defaultSetupOfTitleActionBar to set a logo instead of no title.
     */
    private fun revertTitleActionBar() {
        // Title display is turned off so the restored logo toolbar shows no text.
        val actionBar = mActionBarConfigurator.logoToolbar
        actionBar.visibility = View.VISIBLE
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(actionBar)
        (lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Tracks the detail screen of the selected object and the event of it being opened.
     */
    private fun defaultGoogleAnalyticsTracking() {
        val selectedObject = this.selectedObject

        // Nothing is tracked when there is no selected object.
        if (selectedObject != null) {
            // Tracking the view for Google Analytics
            GAUtils.trackDetailsScreenForBaseObject(
                selectedObject,
                selectedObject.title,
                lifecycleActivity as Activity?
            )
            // Track when the Detail screen of the object is opened
            GAUtils.trackObjectEvent(
                selectedObject, mGoogleAnalyticsCategoryPrefix,
                "Detail screen opened", selectedObject.id.toString(), 0.toLong()
            )
        }
    }

    /**
     * Configures the behavior of the WebView, which handles the content in the detail screen.
     */
    private fun configureWebViewListeners() {
        // Configure with a listener to listen for any downloads.
        downloadReceiver = webViewDownloadHandler.configureDownloadListener(
            getLifecycleActivity() as Activity?,
            webView,
            (lifecycleActivity as BaseActivity).permissionsRequester
        )
        val settings = webView.settings
        // Adjust ViewPort of the WebView
        settings.useWideViewPort = true
        // Together these lay a page out at its declared viewport width and zoom out to fit the
        // screen.
        settings.loadWithOverviewMode = true

        settings.setJavaScriptEnabled(true)
        settings.setBuiltInZoomControls(true)

        // Setting new WebViewClient to configure what happens when the user tries to open a link
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && view != null) {
                    view.loadUrl(url)
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The loading indicator is shown on every page start and hidden on finish,
                // including for links followed inside the view.
                showLoadingProgressBar()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoadingProgressBar()
            }


            // Certificate errors are handled by the platform, which cancels the load
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }
        })
    }

    /**
     * Returns an instance of a BaseObject related to the subclass of the fragment.
     * It is used to update the UI, set the title and track interactions related to the object.
     * Needs to be overridden by the actual subclass extending BaseWebsiteFragment.
     *
     * @return The BaseObject related to the content setup in the WebView
     */
    abstract val selectedObject: T?

    /**
     * Defines what happens when the user clicks on the FloatingActionButton.
     * Needs to be overridden by the actual subclass extending BaseWebsiteFragment.
     */
    abstract fun favoriteButtonClicked()
}
