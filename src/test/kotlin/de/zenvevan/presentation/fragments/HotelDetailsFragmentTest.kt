/*
 * Tests the ParticipatingHotels screen in ALL_HOTELS_GO_DETAILS mode, where tapping a hotel row
 * from the served venues list opens that hotel's details. The tablet test uses sw600dp qualifiers,
 * so the details appear in a right pane. There, each gallery pager page starts
 * ImageGalleryDetailsActivity at the tapped index, and back returns to the list. The phone test
 * only waits for the details title. Both tests build the row from the expandable adapter, click
 * its first child, and idle or wait on the main looper so the resulting work runs before the
 * checks.
 */
package de.zenvevan.presentation.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.presentation.ImageGalleryDetailsActivity
import de.zenvevan.presentation.ParticipatingHotels
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HotelDetailsFragmentTest {

    @get:Rule
    val server = TestServer()

    /** The hotel list opens hotel details beside it on tablets. */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    fun galleryShowsBothServedImagesAndATapOpensThemFullScreen() {
        // Builds one image object whose twoToOne_L url sits under the brand.base_url system
        // property, and the names lake and pool give two distinct images.
        val image = { name: String -> """{"twoToOne_L": "${System.getProperty("brand.base_url")}/$name.png"}""" }
        // One group holding one hotel with two images, so the gallery should have two pages.
        server.answer("GET", "en/v3/venues", """{"status": "success", "hotelsGroups": [{"name": "Example Hotels", "hotels": [
            {"id": 1, "title": "Hotel Zurich", "images": [${image("lake")}, ${image("pool")}]}]}]}""")
        // The screen type travels as the enum's name string under SCREEN_TYPE_KEY.
        val intent = Intent(RuntimeEnvironment.getApplication(), ParticipatingHotels::class.java)
            .putExtra(ParticipatingHotels.SCREEN_TYPE_KEY, ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS_GO_DETAILS.name)
        val screen = Robolectric.buildActivity(ParticipatingHotels::class.java, intent).setup().visible().get()
        val list = screen.findViewById<ExpandableListView>(R.id.hotels_list)
        // The group count reaches 1 once the venues answer fills the list.
        waitUntil { list.expandableListAdapter.groupCount == 1 }
        // Draws the row for group 0, child 0 straight from the adapter with no convertView, and
        // the row's first child takes the click.
        val row = list.expandableListAdapter.getChildView(0, 0, false, null, list) as ViewGroup
        row.getChildAt(0).performClick()
        // Idling the main looper runs the work the click posted, including showing the details.
        shadowOf(Looper.getMainLooper()).idle()

        val pager = screen.findViewById<ViewPager>(R.id.gallery_view_pager)
        assertEquals(2, pager.adapter?.count)
        // On this wide layout the details sit in the right pane beside the list.
        assertTrue(screen.isRightFragmentAvailable)
        // Selecting page 1 before the click makes the gallery open on the second image.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        pager.getChildAt(1).performClick()
        val galleryIntent = shadowOf(screen).nextStartedActivity
        // The captured intent is replayed into a fresh activity to check what it carried: both
        // images and start index 1.
        val gallery = Robolectric.buildActivity(ImageGalleryDetailsActivity::class.java, galleryIntent).setup().get()
        assertEquals(2, gallery.findViewById<ViewPager>(R.id.image_gallery_view_pager).adapter?.count)
        assertEquals(1, gallery.findViewById<ViewPager>(R.id.image_gallery_view_pager).currentItem)

        // Back with the details shown steps back to the list instead of leaving the screen.
        screen.onBackPressed()
        // Idling lets the back handling finish before the screen's state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
    }

    /** On a phone the hotel list opens a hotel's details too, with their title, and they settle. */
    @Test
    fun onAPhoneATappedHotelOpensItsDetails() {
        // A hotel with no images, checked on the default phone configuration.
        server.answer("GET", "en/v3/venues", """{"status": "success", "hotelsGroups": [{"name": "Example Hotels", "hotels": [
            {"id": 1, "title": "Hotel Zurich"}]}]}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ParticipatingHotels::class.java)
            .putExtra(ParticipatingHotels.SCREEN_TYPE_KEY, ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS_GO_DETAILS.name)
        val screen = Robolectric.buildActivity(ParticipatingHotels::class.java, intent).setup().visible().get()
        val list = screen.findViewById<ExpandableListView>(R.id.hotels_list)
        waitUntil { list.expandableListAdapter.groupCount == 1 }
        (list.expandableListAdapter.getChildView(0, 0, false, null, list) as ViewGroup).getChildAt(0).performClick()
        // The title view shows the hotel's title once its details are open.
        waitUntil { screen.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Hotel Zurich" }
    }
}
