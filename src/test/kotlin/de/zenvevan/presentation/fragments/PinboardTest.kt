/*
 * Covers the pinboard flows against a board of two served posts: listing and opening a post,
 * replying through PinboardReplyDialogFragment, searching after going back, and opening a post
 * from a push notification. Each test calls servePinboard first. It sets the token u1 in
 * preferences and in UserManager, marks the introduction as displayed, and registers answers for
 * the navigation, the post list, post 7 with one answer, the user's login configuration and the
 * reply POST. BaseNavigationActivity then shows the pinboard. Screens are found through
 * content_frame or the dialog's tag, inside lambdas, because the fragments change as the user
 * moves between screens.
 */
package de.zenvevan.presentation.fragments

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import com.google.firebase.messaging.RemoteMessage
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.Post
import de.zenvevan.data.user.User
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.services.notifications.ApplicationFcmListenerService
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinboardTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun listsThePostsOpensOneAndSendsAReply() {
        servePinboard()
        // The pinboard item opens the pinboard as the first screen, with all posts listed.
        val controller = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup()
        val host = controller.get()
        val posts = { host.findViewById<ListView>(R.id.postsListView) }
        // The adapter is null until the list fragment exists, so the ?: 0 keeps the wait going.
        waitUntil { (posts()?.adapter?.count ?: 0) == 3 } // the header and two posts
        // Positions 1 and 2 hold the posts in the order they were served, after the header.
        assertEquals(listOf("Tennis partner wanted", "Lost sunglasses"), (1..2).map { (posts().getItemAtPosition(it) as Post).title })

        // Tapping a post shows it with its answers.
        posts().performItemClick(posts().adapter.getView(1, null, posts()), 1, 7)
        // Looked up each time, because the details fragment replaces the list in content_frame.
        val details = { host.supportFragmentManager.findFragmentById(R.id.content_frame) as? PinboardPostDetailsFragment }
        val text = { details()?.view?.findViewById<TextView>(R.id.postDetailsTextView)?.text?.toString() }
        waitUntil { text() == "Anyone for a match?" }
        // Answers are the groups of the expandable list, so the single served answer gives one
        // group.
        val answers = details()!!.requireView().findViewById<ExpandableListView>(R.id.postDetailsAnswersList).expandableListAdapter
        assertEquals(listOf("Me, at ten?"), (0 until answers.groupCount).map { (answers.getGroup(it) as Post).text })
        // Its own open post shows the report and close buttons, each with an image.
        val buttons = listOf(R.id.reportButton, R.id.closeButton).map { details()!!.requireView().findViewById<ImageView>(it) }
        // The served post has isReportable, isClosable and isOpen all true.
        assertTrue(buttons.all { it.visibility == android.view.View.VISIBLE && it.drawable != null })

        // Reply: the login check passes, the reply dialog opens and sends the answer to the post.
        details()!!.requireView().findViewById<android.view.View>(R.id.answerButton).performClick()
        // The dialog fragment is found by its class name, which serves as its tag.
        val dialog = { host.supportFragmentManager.findFragmentByTag(PinboardReplyDialogFragment::class.java.name) as? PinboardReplyDialogFragment }
        waitUntil { dialog()?.dialog?.isShowing == true }
        val alert = dialog()!!.dialog as AlertDialog
        alert.findViewById<EditText>(R.id.post_form_edit_text)!!.setText("Count me in")
        // The positive button sends the typed text.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The prefix ends in a space after the path, so a longer path that starts the same way
        // does not match.
        waitUntil { server.requests().any { it.startsWith("POST /en/v3/posts/u1/new ") } }
        val sent = server.requests().first { it.startsWith("POST /en/v3/posts/u1/new ") }
        // The form fields name post 7 as the parent and carry the typed text, and the whole
        // request is the failure message if either is missing.
        assertTrue(sent, sent.contains("post[parent_id]=7") && sent.contains("post[text]=Count me in"))

        // A reply dialog open while the screen is recreated closes rather than showing blank.
        details()!!.requireView().findViewById<android.view.View>(R.id.answerButton).performClick()
        // The dialog is reopened so it is showing when the activity is recreated.
        waitUntil { dialog()?.dialog?.isShowing == true }
        controller.recreate()
        // Idling runs the work posted after recreation before the fragment manager is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The rebuilt activity's fragment manager holds no dialog under that tag.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag(PinboardReplyDialogFragment::class.java.name))
    }

    @Test
    fun backFromAPostTheSearchStillFiltersTheList() {
        servePinboard()
        val host = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val posts = { host.findViewById<ListView>(R.id.postsListView) }
        waitUntil { (posts()?.adapter?.count ?: 0) == 3 }
        posts().performItemClick(posts().adapter.getView(1, null, posts()), 1, 7)
        // Waits until the details have replaced the list, so back has a screen to leave.
        waitUntil { host.supportFragmentManager.findFragmentById(R.id.content_frame) is PinboardPostDetailsFragment }

        // Back goes through the dispatcher, as a system back press would.
        host.onBackPressedDispatcher.onBackPressed()
        // The list must be back with the header and both posts before the query is set.
        waitUntil { (posts()?.adapter?.count ?: 0) == 3 }
        // Passing false sets the query without submitting it.
        host.findViewById<SearchView>(R.id.pinboardSearchView).setQuery("sunglasses", false)
        // Two items remain: the header and the one matching post.
        waitUntil { posts().adapter.count == 2 }
        assertEquals("Lost sunglasses", (posts().getItemAtPosition(1) as Post).title)
    }

    @Test
    fun tappingAPushForAnAnswerOpensItsPost() {
        servePinboard()
        // Robolectric creates the service, and the message is delivered straight to
        // onMessageReceived.
        val service = Robolectric.setupService(ApplicationFcmListenerService::class.java)
        // The payload names the pinboard section, the post type and id 7, which is the post that
        // servePinboard answers for.
        service.onMessageReceived(RemoteMessage("sender", mapOf("alert" to "New answer",
            "payload" to """{"section": "pinboard", "type": "post", "id": "7"}""")))
        // single() requires exactly one posted notification, and the saved intent of its content
        // PendingIntent is what a tap would launch.
        val notifications = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val intent = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

        // Starting the activity with that intent stands in for tapping the notification.
        val host = Robolectric.buildActivity(BaseNavigationActivity::class.java, intent).setup().get()
        val details = { host.supportFragmentManager.findFragmentById(R.id.content_frame) as? PinboardPostDetailsFragment }
        waitUntil { details()?.view?.findViewById<TextView>(R.id.postDetailsTextView)?.text?.toString() == "Anyone for a match?" }
    }

    private fun servePinboard() {
        PreferencesManager.instance().userToken = "u1"
        // Marks the pinboard introduction as already displayed before any activity starts.
        PreferencesManager.instance().wasPinboardIntroductionDisplayed = true
        UserManager.user = User(token = "u1")
        server.answer("GET", "en/v3/navigations/u1", """{"status": "success", "navigations": {"homePage": [], "appMenu": [
            {"id": 5, "type": "pinboard", "title": "Pinboard"}]}}""")
        // The list answer carries ids 7 and 8, and the tests tap position 1 with id 7.
        server.answer("GET", "en/v3/posts/u1", """{"status": "success", "posts": [
            {"id": 7, "title": "Tennis partner wanted", "text": "Anyone for a match?", "profileName": "Alex"},
            {"id": 8, "title": "Lost sunglasses", "text": "Near the pool", "profileName": "Sam"}]}""")
        // The detail answer for post 7 adds the flags that show the report and close buttons and
        // one answer.
        server.answer("GET", "en/v3/posts/u1/7", """{"status": "success", "post":
            {"id": 7, "title": "Tennis partner wanted", "text": "Anyone for a match?", "profileName": "Alex",
             "isReportable": true, "isClosable": true, "isOpen": true, "answers": [{"id": 9, "text": "Me, at ten?", "profileName": "Kim"}]}}""")
        // Every login list is empty, so no login kind is required for the pinboard, booking or
        // startup.
        server.answer("GET", "en/v3/users/u1/show", """{"status": "success", "user": {"token": "u1",
            "loginConfiguration": {"bookingRequiresLoginWith": [], "pinboardRequiresLoginWith": [], "startupShowsLoginWith": []}}}""")
        // The reply POST only needs a success status.
        server.answer("POST", "en/v3/posts/u1/new", """{"status": "success"}""")
    }
}
