package de.zenvevan.presentation.account.login

import android.app.Activity
import android.widget.ListView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginRegistrationValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForStartup
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSkipNotMandatoryLogin
import de.zenvevan.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountLoginActivityTest {

    @get:Rule
    val server = TestServer()

    private var skipped = false

    @Subscribe
    fun onSkip(event: EventBusAccountSkipNotMandatoryLogin) { skipped = true }

    /** The login screen part of J33 (the gate itself, AccountLoginValidator, waits for the main navigation to compile). */
    @Test
    fun startUpLoginListsTheServedProvidersSkipIsPostedAndCancelEndsARegistration() {
        PreferencesManager.instance().userToken = "t1"
        server.answer("GET", "en/v3/users/t1/show", """{"status": "success", "user": {"token": "t1",
            "loginConfiguration": {"startupShowsLoginWith": ["example_id", "hotel_id"]},
            "loginProviders": [{"slug": "example_id", "name": "Example ID", "loginUrl": "https://id.example.com/login"},
                               {"slug": "hotel_id", "name": "Hotel club", "loginUrl": "https://club.example.com/login"}]}}""")
        UserManager.user = null
        UserManager.loadUserFromWS(null, null)
        waitUntil { UserManager.user?.token == "t1" }

        // What the gate opens at start-up for this user.
        val viewModel = ContextualLoginBehaviourForStartup(object : ContextualLoginBehaviourForStartup.ContextualLoginBehaviourForStartupListener {
            override fun onContextualLoginBehaviourForStartupValidated() {}
        }).toAccountLoginViewModel(UserManager.user!!)
        val login = Robolectric.buildActivity(AccountLoginActivity::class.java,
                AccountLoginActivity.newIntent(RuntimeEnvironment.getApplication(), viewModel)).setup().get()
        val providers = login.findViewById<ListView>(android.R.id.list)
        assertEquals(listOf("Example ID", "Hotel club"), (1 until providers.count).map { providers.getItemAtPosition(it).toString() })

        EventBus.getDefault().register(this)
        shadowOf(login).clickMenuItem(R.id.action_skip)
        EventBus.getDefault().unregister(this)
        assertTrue(skipped && login.isFinishing)

        // A registration link opens the same screen; closing it ends the registration.
        var registrationEnded = false
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccountLoginRegistrationValidator().displayRegistrationLinkConfirmation(host, "https://register.portal.example/start") { registrationEnded = true }
        val registration = Robolectric.buildActivity(AccountLoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(registration).clickMenuItem(android.R.id.home)
        assertTrue(registrationEnded && registration.isFinishing)
    }
}
