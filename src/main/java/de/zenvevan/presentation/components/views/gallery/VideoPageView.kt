/*
 * Plays one gallery video in a web view, using a string resource as an HTML template filled with
 * the video URL. Construction with a GalleryVideoEntity checks the network: offline it shows the
 * retry view, online it loads the page. The retry button hides that view and runs the check again.
 * Web view callbacks show the progress bar while a page loads, and on an error they hide it and
 * show the retry view. Detaching from the window blanks the page.
 */
package de.zenvevan.presentation.components.views.gallery

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import de.zenvevan.R
import de.zenvevan.extensions.getActivity
import de.zenvevan.presentation.components.views.gallery.models.GalleryVideoEntity
import de.zenvevan.utils.Utils
import im.delight.android.webview.AdvancedWebView

class VideoPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr),
    AdvancedWebView.Listener {

    private var videoEntity: GalleryVideoEntity = GalleryVideoEntity()

    init {
        LayoutInflater.from(context).inflate(R.layout.video_page_view, this, true)
        findViewById<AdvancedWebView>(R.id.video_web_view).setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        findViewById<ImageButton>(R.id.retry_button).setOnClickListener { retryButtonClicked() }
    }

    constructor(context: Context, videoEntity: GalleryVideoEntity) : this(context) {
        this.videoEntity = videoEntity

        update()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Loading a blank page replaces the video page once the view leaves the window.
        findViewById<AdvancedWebView>(R.id.video_web_view).loadUrl("about:blank")
    }

    private fun update() {
        if (Utils.isNetworkConnected()) {
            loadContent()
        } else {
            showRetryView(true)
        }
    }

    private fun loadContent() {
        // The template named by htmlPageId gets the URL through String.format, so the URL appears
        // only where the template has a format placeholder.
        val videoHtmlString = String.format(context.getString(videoEntity.htmlPageId), videoEntity.url)
        findViewById<AdvancedWebView>(R.id.video_web_view).loadData(videoHtmlString, "text/html", "UTF-8")

        // The chrome client and listener are set only when an activity can be found for this view.
        // Without one, the page still loads but gets no fullscreen handling and no progress or
        // error callbacks.
        this.getActivity()?.let { activity ->
            findViewById<AdvancedWebView>(R.id.video_web_view).webChromeClient = VideoWebChromeClient(findViewById(R.id.video_web_view), activity)
            findViewById<AdvancedWebView>(R.id.video_web_view).setListener(activity, this)
        }
    }

    private fun showRetryView(show: Boolean) {
        findViewById<LinearLayout>(R.id.retry_view).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun retryButtonClicked() {
        // The retry view is hidden before checking again, so a still-offline retry shows it once
        // more.
        showRetryView(false)
        update()
    }

    override fun onPageFinished(url: String?) {
        findViewById<ProgressBar>(R.id.video_progress_bar).visibility = View.GONE
        showRetryView(false)
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        findViewById<ProgressBar>(R.id.video_progress_bar).visibility = View.GONE
        showRetryView(true)
    }

    override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) {}
    override fun onExternalPageRequest(url: String?) {}
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        findViewById<ProgressBar>(R.id.video_progress_bar).visibility = View.VISIBLE
    }
}
