/*
 * Tests the account profile screen opened with a user passed in its intent. It reloads the user
 * from the show answer and stays open through the reload. It shows the account fields and links,
 * opens a link in WebBrowserActivity, and logs out of the provider with a DELETE. The second test
 * opens with a user holding only a token, so the logout depends on the providers of the reloaded
 * user.
 */
package de.zenvevan.presentation.account.profile

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.user.Account
import de.zenvevan.data.user.Link
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.User
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.WebBrowserActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountProfileActivityTest {

    @get:Rule
    val server = TestServer()

    /**
     * Builds the same user with only the provider's loggedIn flag changing; the DELETE answers
     * with the logged-out form.
     */
    private fun user(loggedIn: Boolean) = """{"status": "success", "user": {"token": "t1",
        "account": {"firstName": "Alex", "lastName": "Example", "links": [{"identifier": "my_data", "label": "My personal data", "url": "https://id.example.com/data"},
            {"identifier": "password", "label": "Change password", "url": "https://id.example.com/password"}]},
        "loginProviders": [{"slug": "example_id", "name": "Example ID", "loginUrl": "https://id.example.com/login", "loggedIn": $loggedIn}]}}"""

    @Test
    fun staysOpenThroughTheReloadAndLogoutSendsTheDelete() {
        PreferencesManager.instance().userToken = "t1"
        server.answer("GET", "en/v3/users/t1/show", user(loggedIn = true))
        server.answer("DELETE", "en/v3/users/t1/logins/example_id", user(loggedIn = false))

        // The login gate opens the profile with the user it has just loaded.
        val validated = User(token = "t1", account = Account(links = arrayListOf(Link("my_data", "My personal data", "https://id.example.com/data"),
                Link("password", "Change password", "https://id.example.com/password"))),
                loginProviders = arrayListOf(LoginProvider("example_id", "Example ID", loggedIn = true)))
        val intent = AccountProfileActivity.newIntent(RuntimeEnvironment.getApplication(), validated)
        val screen = Robolectric.buildActivity(AccountProfileActivity::class.java, intent).setup().get()
        // After the reload is sent, one second of main-looper time lets the answer and any delayed
        // work run before checking that the screen did not finish.
        waitUntil { server.requests().any { it.startsWith("GET /en/v3/users/t1/show") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(screen.isFinishing)
        // The first-name field is an included view whose value sits in account_field_value.
        val firstName = screen.findViewById<View>(R.id.account_field_first_name).findViewById<TextView>(R.id.account_field_value)
        assertEquals("Alex", firstName.text)
        val links = screen.findViewById<RecyclerView>(R.id.links_recycler_view)
        // Layout creates the link rows, so getChildAt returns them.
        links.measure(0, 0); links.layout(0, 0, 1000, 1000)
        assertEquals(2, links.adapter?.itemCount)
        // The second row is "Change password", and its URL is passed under URL_KEY.
        links.getChildAt(1).performClick()
        assertEquals("https://id.example.com/password", shadowOf(screen).nextStartedActivity.getStringExtra(WebBrowserActivity.URL_KEY))

        val logout = screen.findViewById<Button>(R.id.logout_button)
        logout.performClick()
        // Polls until the button is disabled, then checks that the DELETE for the example_id
        // provider was sent.
        waitUntil { !logout.isEnabled }
        assertTrue(server.requests().any { it.startsWith("DELETE /en/v3/users/t1/logins/example_id") })
    }

    /** Opened with a user that has no login yet, logout sends the provider of the reloaded user. */
    @Test
    fun logoutSendsTheProviderOfTheReloadedUser() {
        PreferencesManager.instance().userToken = "t1"
        server.answer("GET", "en/v3/users/t1/show", user(loggedIn = true))
        server.answer("DELETE", "en/v3/users/t1/logins/example_id", user(loggedIn = false))
        // The intent's user has no providers, so the DELETE path can only come from the reloaded
        // user.
        val intent = AccountProfileActivity.newIntent(RuntimeEnvironment.getApplication(), User(token = "t1"))
        val logout = Robolectric.buildActivity(AccountProfileActivity::class.java, intent).setup().get().findViewById<Button>(R.id.logout_button)
        // The test waits for the button to be enabled before tapping it.
        waitUntil { logout.isEnabled }
        logout.performClick()
        waitUntil { server.requests().any { it.startsWith("DELETE /en/v3/users/t1/logins/example_id") } }
    }
}
