/*
 * Checks that Utils.browseWebPage hands a URL to WebBrowserActivity, which loads it into its
 * WebView, and that the close button finishes the browser. A plain Activity acts as the caller, so
 * only the intent that browseWebPage builds is tested.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.view.View
import android.webkit.WebView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebBrowserActivityTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun opensTheUrlInTheAppAndCloseFinishes() {
        val url = System.getProperty("brand.base_url") + "/spa.html"
        // The internal-browser item and the website buttons open their URL this way.
        val menu = Robolectric.buildActivity(Activity::class.java).setup().get()
        Utils.browseWebPage(menu, url)
        // The intent is taken from the caller's started-activity queue and used to build the
        // browser.
        val intent = shadowOf(menu).nextStartedActivity
        val browser = Robolectric.buildActivity(WebBrowserActivity::class.java, intent).setup().get()

        // The WebView's last loaded URL is exactly the one passed in.
        assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        browser.findViewById<View>(R.id.close_button).performClick()
        assertTrue(browser.isFinishing)
    }
}
