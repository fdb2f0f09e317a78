/*
 * Opens directory entries of several kinds through Utils.showDirectoryNodeDetails and checks what
 * each details screen shows. The open helper builds a SlidingPaneActivity with the logo app bar
 * and a bare content_frame, so the details fragment lands there, and returns that fragment's
 * WebView or other view by id. The test then goes through a website, a recipe with CSS and a
 * shareable PDF, a document downloaded through DownloadManager, and a PC Caddie page whose URL
 * comes from the server.
 */
package de.zenvevan.presentation.fragments

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.directory.Document
import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.directory.Website
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.utils.Utils
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DirectoryDetailsTest {

    @get:Rule
    val server = TestServer()

    /** Opens the entry as the directory list does, in a screen without a details pane. */
    private fun open(node: BaseObjects, webViewId: Int = R.id.webView): WebView {
        val screen = Robolectric.buildActivity(SlidingPaneActivity::class.java).setup().get()
        // The layout is built by hand: app bar on top, then an empty content_frame with no details
        // pane beside it.
        val root = LinearLayout(screen).apply { orientation = LinearLayout.VERTICAL }
        screen.layoutInflater.inflate(R.layout.app_bar_main_logo, root, true)
        root.addView(FrameLayout(screen).apply { id = R.id.content_frame })
        screen.setContentView(root)
        Utils.showDirectoryNodeDetails(screen, node, null, "Directory", screen)
        // Idling runs the posted fragment transaction so the view exists for the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView().findViewById(webViewId)
    }

    @Test
    fun websiteRecipeAndPcCaddieEntriesOpenTheirDetailsWithTheirContent() {
        val website = open(Website().apply { id = 3; title = "Golf club"; url = "https://golf.example.com/" })
        // A website entry loads its url unchanged.
        assertEquals("https://golf.example.com/", shadowOf(website).lastLoadedUrl)

        // A real temporary file, so the page can refer to it by name.
        val css = File.createTempFile("recipe", ".css")
        // The PDF bytes are written where the server serves files from; sharing later reads them
        // back.
        File(server.data, "strudel.pdf").writeText("%PDF-1.4")
        val recipe = open(Recipe().apply { id = 4; title = "Apple strudel"; html = "<p>Roll the dough</p>"; cssFileCache = css.path
            pdfUrl = System.getProperty("brand.base_url") + "/strudel.pdf" })
        val page = shadowOf(recipe).lastLoadDataWithBaseURL
        // The page must hold both the recipe's html and the CSS file's name.
        assertTrue(page.data, "Roll the dough" in page.data && css.name in page.data)
        // Sharing the recipe's PDF hands it out through the app's file provider, readable by the app it goes to.
        val host = recipe.context as SlidingPaneActivity
        // Storage permissions are granted before the share menu item is clicked.
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(host).clickMenuItem(R.id.action_share)
        // The share choice is a dialog list with two items; item 1 leads to the PDF.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 2 }
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        // The started activity carries the real share intent in EXTRA_INTENT, whose EXTRA_STREAM
        // is the file's content URI.
        val pdf = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.example.guestapp.file_provider", "${pdf.scheme}://${pdf.authority}")
        // Reading through the content resolver shows the URI resolves to the written PDF bytes.
        assertEquals("%PDF-1.4", host.contentResolver.openInputStream(pdf)!!.reader().readText())
        // So does a document, downloaded into the app's own Download/ folder, once the download manager has it.
        val document = open(Document().apply { id = 6; title = "Spa menu"; dataUrl = System.getProperty("brand.base_url") + "/spa.pdf" },
            R.id.activity_description).context as SlidingPaneActivity
        document.findViewById<View>(R.id.detailsLayout).performClick()
        val downloads = shadowOf(document.getSystemService(DownloadManager::class.java))
        // The newest request is taken to have id requestCount - 1; the second download below is
        // then downloadId + 1.
        val downloadId = downloads.requestCount - 1L
        // The request is marked successful before the broadcast, so the completion reads as
        // finished.
        shadowOf(downloads.getRequest(downloadId)).status = DownloadManager.STATUS_SUCCESSFUL
        document.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId))
        shadowOf(Looper.getMainLooper()).idle()
        // The file is opened from app_downloads under the provider, named after the last segment
        // of dataUrl.
        assertEquals("content://com.example.guestapp.file_provider/app_downloads/spa.pdf", shadowOf(document.application).nextStartedActivity.dataString)
        // A download that ends after its screen has closed opens nothing.
        document.findViewById<View>(R.id.detailsLayout).performClick()
        // Popping the back stack closes the details before the second download completes.
        document.supportFragmentManager.popBackStackImmediate() // Back
        shadowOf(downloads.getRequest(downloadId + 1)).status = DownloadManager.STATUS_SUCCESSFUL
        document.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId + 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(document.application).nextStartedActivity)

        PreferencesManager.instance().userToken = "u1"
        PreferencesManager.instance().savePCCaddieCredentials("iv1", "t1")
        // The page URL comes from this answer; the entry itself has no url set.
        server.answer("GET", "en/users/u1/external_url", """{"status": "success", "externalUrl": "https://teetimes.example.com/"}""")
        val teeTimes = open(PcCaddiePage().apply { id = 5; title = "Tee times" })
        waitUntil { shadowOf(teeTimes).lastLoadedUrl == "https://teetimes.example.com/" }
        val request = server.requests().last()
        // URL-encoded: ext_id is pc_caddie:teetimes and options[token] carries the saved t1.
        assertTrue(request, "ext_id=pc_caddie%3Ateetimes" in request && "options%5Btoken%5D=t1" in request)
    }
}
