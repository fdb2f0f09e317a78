package de.zenvevan.presentation.account.profile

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
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountProfileActivityTest {

    @get:Rule
    val server = TestServer()

    private fun user(loggedIn: Boolean) = """{"status": "success", "user": {"token": "t1",
        "account": {"firstName": "Alex", "lastName": "Example", "links": [{"identifier": "my_data", "label": "My personal data", "url": "https://id.example.com/data"}]},
        "loginProviders": [{"slug": "example_id", "name": "Example ID", "loginUrl": "https://id.example.com/login", "loggedIn": $loggedIn}]}}"""

    @Test
    fun showsTheAccountAndLogoutSendsTheDeleteAndDisablesItself() {
        PreferencesManager.instance().userToken = "t1"
        // A reload answered with a user closes the screen (as the code says), so this one fails and
        // the logout's answer is the served user the screen shows.
        server.answer("GET", "en/v3/users/t1/show", status = 503)
        server.answer("DELETE", "en/v3/users/t1/logins/example_id", user(loggedIn = false))

        // The login gate opens the profile with the user it has just loaded.
        val validated = User(token = "t1", account = Account(links = arrayListOf(Link("my_data", "My personal data", "https://id.example.com/data"))),
                loginProviders = arrayListOf(LoginProvider("example_id", "Example ID", loggedIn = true)))
        val intent = AccountProfileActivity.newIntent(RuntimeEnvironment.getApplication(), validated)
        val screen = Robolectric.buildActivity(AccountProfileActivity::class.java, intent).setup().get()
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.links_recycler_view).adapter?.itemCount)
        val logout = screen.findViewById<Button>(R.id.logout_button)
        assertTrue(logout.isEnabled)

        logout.performClick()
        waitUntil { !logout.isEnabled }
        assertTrue(server.requests().any { it.startsWith("DELETE /en/v3/users/t1/logins/example_id") })
        val firstName = screen.findViewById<View>(R.id.account_field_first_name).findViewById<TextView>(R.id.account_field_value)
        assertEquals("Alex", firstName.text)
    }
}
