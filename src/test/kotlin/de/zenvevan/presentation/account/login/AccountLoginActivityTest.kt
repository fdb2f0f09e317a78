/*
 * Tests both ways into the login screen. At start-up, AccountLoginValidator with the start-up
 * behaviour reloads the user; because the user's loginConfiguration names start-up providers, it
 * starts AccountLoginActivity listing them, and skip calls the listener and finishes. A
 * registration link confirmed through AccountLoginRegistrationValidator opens the same screen, and
 * leaving it through home runs the given callback.
 */
package de.zenvevan.presentation.account.login

import android.app.Activity
import android.widget.ListView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.account.login.validator.AccountLoginRegistrationValidator
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForStartup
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
class AccountLoginActivityTest {

    @get:Rule
    val server = TestServer()

    /** At start-up the gate sends a user with start-up providers to the login screen; skip carries the start-up on. */
    @Test
    fun startUpGateListsTheServedProvidersSkipCarriesOnAndCancelEndsARegistration() {
        PreferencesManager.instance().userToken = "t1"
        // startupShowsLoginWith names both providers, so the user is sent to login, and the list
        // shows the providers' names.
        server.answer("GET", "en/v3/users/t1/show", """{"status": "success", "user": {"token": "t1",
            "loginConfiguration": {"startupShowsLoginWith": ["example_id", "hotel_id"]},
            "loginProviders": [{"slug": "example_id", "name": "Example ID", "loginUrl": "https://id.example.com/login"},
                               {"slug": "hotel_id", "name": "Hotel club", "loginUrl": "https://club.example.com/login"}]}}""")
        // Only the listener sets this flag, so it proves that skip carried the start-up on.
        var startUpCarriedOn = false
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccountLoginValidator(ContextualLoginBehaviourForStartup(object : ContextualLoginBehaviourForStartup.ContextualLoginBehaviourForStartupListener {
            override fun onContextualLoginBehaviourForStartupValidated() { startUpCarriedOn = true }
        })).initiateUserLogin(start)
        // The gate reloads the user asynchronously, so the test polls for the started login
        // screen.
        waitUntil { shadowOf(start).peekNextStartedActivity() != null }
        val login = Robolectric.buildActivity(AccountLoginActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val providers = login.findViewById<ListView>(android.R.id.list)
        // Position 0 is left out as the header, so the entries from 1 on are the providers in
        // served order.
        assertEquals(listOf("Example ID", "Hotel club"), (1 until providers.count).map { providers.getItemAtPosition(it).toString() })

        shadowOf(login).clickMenuItem(R.id.action_skip)
        assertTrue(startUpCarriedOn && login.isFinishing)

        // A registration link opens the same screen; closing it ends the registration.
        var registrationEnded = false
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The lambda is the end callback, and the URL goes to the screen the confirmation starts.
        AccountLoginRegistrationValidator().displayRegistrationLinkConfirmation(host, "https://register.portal.example/start") { registrationEnded = true }
        val registration = Robolectric.buildActivity(AccountLoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // android.R.id.home is the toolbar's up button.
        shadowOf(registration).clickMenuItem(android.R.id.home)
        assertTrue(registrationEnded && registration.isFinishing)
    }
}
