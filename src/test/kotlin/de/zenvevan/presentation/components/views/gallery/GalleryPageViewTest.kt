/*
 * Tests GalleryPageView set as an activity's content. Loading formatted image items fills the
 * pager with one page per image. Tapping a page opens ImageGalleryDetailsActivity at that page,
 * and reloading with fewer images resets the indicator. A video stream adds a page whose WebView
 * embeds the URL in an iframe; the WebView's chrome client moves the player view into
 * VideoFrameLandscapeFullScreenActivity and finishes it on hide.
 */
package de.zenvevan.presentation.components.views.gallery

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.ImageSet
import de.zenvevan.data.VideoStream
import de.zenvevan.presentation.VideoFrameLandscapeFullScreenActivity
import de.zenvevan.presentation.ImageGalleryDetailsActivity
import de.zenvevan.presentation.components.model.ImageWrapperFactory
import de.zenvevan.presentation.components.views.gallery.models.DetailsGalleryPageItemsFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryPageViewTest {

    @get:Rule
    val server = TestServer()

    /**
     * Two ImageSets, for <base>/lake.png and <base>/pool.png. The getter builds a new list on
     * every read.
     */
    private val images get() = arrayListOf("lake", "pool").map { ImageSet(twoToOne_L = System.getProperty("brand.base_url") + "/$it.png") }

    /** A details screen whose content is a gallery view, as a details header holds one. */
    private fun galleryOnAScreen(): Pair<Activity, GalleryPageView> {
        val details = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Setting the gallery as the content attaches it to a window, so finding views and
        // clicking work.
        return details to GalleryPageView(details).also { details.setContentView(it) }
    }

    @Test
    fun showsBothImagesAndATapOpensTheFullScreenGalleryAtIt() {
        val (details, gallery) = galleryOnAScreen()

        // As BaseDetailsFragment.setMediaOnGalleryView fills a details screen's header.
        gallery.loadPageItems(DetailsGalleryPageItemsFormatter().create(ArrayList(images), null))
        // This sets what a tap opens: the wrapped images and the title shown in the full-screen
        // gallery.
        gallery.displayImagesFullScreenDetailsOnClick(details, ImageWrapperFactory().createFromImageSets(ArrayList(images)), "Hotel Zurich")
        val pager = gallery.findViewById<ViewPager>(R.id.gallery_view_pager)
        // Running the main looper lets the posted page setup finish before the pager is counted.
        shadowOf(Looper.getMainLooper()).idle()
        // One page per image: 2.
        assertEquals(2, pager.adapter?.count)

        // The pages are laid out in order; the second is swiped to and tapped.
        gallery.currentPage = 1
        // The looper runs again so the page change is applied before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        pager.getChildAt(1).performClick()
        // The intent started by the tap is used to build the full-screen gallery.
        val intent = shadowOf(details).nextStartedActivity
        val fullScreen = Robolectric.buildActivity(ImageGalleryDetailsActivity::class.java, intent).setup().get()
        val fullScreenPager = fullScreen.findViewById<ViewPager>(R.id.image_gallery_view_pager)
        assertEquals(2, fullScreenPager.adapter?.count)
        // The full-screen gallery opens at index 1, the tapped page.
        assertEquals(1, fullScreenPager.currentItem)

        // Reloaded with one image, as a refreshed details screen does, no indicator of the two stays.
        gallery.loadPageItems(DetailsGalleryPageItemsFormatter().create(ArrayList(images.take(1)), null))
        // After reloading with one image the indicator layout is empty, so no dots from the
        // earlier two-image load remain.
        assertEquals(0, gallery.findViewById<ViewGroup>(R.id.pager_indicator_layout).childCount)
    }

    @Test
    fun aVideoPagePlaysItsUrlAndGoesFullScreenAndBack() {
        val (details, gallery) = galleryOnAScreen()

        // Two images plus one video stream give three pages.
        gallery.loadPageItems(DetailsGalleryPageItemsFormatter().create(ArrayList(images), arrayListOf(VideoStream("https://video.example.com/embed/tour"))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, gallery.findViewById<ViewPager>(R.id.gallery_view_pager).adapter?.count)
        val webView = gallery.findViewById<WebView>(R.id.video_web_view)
        // The video page's WebView was given an HTML page with the stream URL in an iframe at full
        // width.
        val page = shadowOf(webView).lastLoadData.data
        assertTrue(page, page.contains("<iframe src=\"https://video.example.com/embed/tour\" width=\"100%\""))

        val player = View(details)
        // onShowCustomView is called directly on the WebView's chrome client with this view, which
        // starts the full-screen activity.
        shadowOf(webView).webChromeClient.onShowCustomView(player, WebChromeClient.CustomViewCallback {})
        val fullScreen = Robolectric.buildActivity(VideoFrameLandscapeFullScreenActivity::class.java, shadowOf(details).nextStartedActivity).setup()
        // The full-screen activity hosts the passed view in video_full_screen_layout.
        assertEquals(player.parent, fullScreen.get().findViewById(R.id.video_full_screen_layout))
        // Hiding the custom view finishes the full-screen activity.
        shadowOf(webView).webChromeClient.onHideCustomView()
        assertTrue(fullScreen.get().isFinishing)
    }
}
