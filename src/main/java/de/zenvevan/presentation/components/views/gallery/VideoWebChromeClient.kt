/*
 * Handles a web page's request to show video fullscreen by starting a landscape fullscreen
 * activity and keeping the page's view and callback. The view reference is in the companion
 * object, so every instance shares it: while one is held, any further request is answered hidden
 * at once. Hiding closes the cached activity, tells the stored callback and clears the shared
 * reference.
 */
package de.zenvevan.presentation.components.views.gallery

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import de.zenvevan.presentation.VideoFrameLandscapeFullScreenActivity
import de.zenvevan.utils.Utils
import java.lang.ref.WeakReference

class VideoWebChromeClient(val webView: WebView, val activity: Activity) : WebChromeClient() {

    companion object {
        var customView: WeakReference<View>? = null
    }
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View,  callback: CustomViewCallback) {
        if (customView != null){
            callback.onCustomViewHidden();
            return
        }

        enableFullScreenMode(activity)

        customView = WeakReference(view)
        customViewCallback = callback
    }

    override fun onHideCustomView() {
        super.onHideCustomView();
        if (customView == null){
            return;
        }

        disableFullScreenMode();

        customViewCallback?.onCustomViewHidden();
        customView = null;
    }

    private fun enableFullScreenMode(activity: Activity) {
        activity.startActivity(Intent(activity, VideoFrameLandscapeFullScreenActivity::class.java))
    }
    private fun disableFullScreenMode() {
        Utils.closeCachedActivity()
    }
}
