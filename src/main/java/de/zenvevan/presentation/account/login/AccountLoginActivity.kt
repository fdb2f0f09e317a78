/*
 * Runs the account login flow from an AccountLoginViewModel passed in the intent, which sets the
 * toolbar, title, menu and first fragment. The first fragment is a provider list, a single
 * provider's login page, a page at the view model's URL, or a blank fragment. Picking a provider
 * from the list pushes its login page onto the back stack, so back returns to the list. Results go
 * out through the default EventBus: cancel, skip and destruction each post their own event, and
 * toolbar cancel or skip also finishes the activity.
 */
package de.zenvevan.presentation.account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import de.zenvevan.R
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountCanceledLogin
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountDestroyAllObservers
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSkipNotMandatoryLogin
import de.zenvevan.presentation.components.views.CustomFontTextView
import org.greenrobot.eventbus.EventBus

class AccountLoginActivity : BaseActivity(), LoginProvidersFragment.OnLoginProvidersListInteractionListener {

    /**
     * Set at the start of onCreate; the menu, title and fragment choice all read it.
     */
    lateinit var accountViewModel: AccountLoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_login_activity)

        // A missing or non-matching extra yields null through the safe cast, which selects a
        // default view model below.
        val accountLoginViewModelLocal = (intent.getSerializableExtra(EXTRA_ACCOUNT_LOGIN_VIEW_MODEL_KEY) as? AccountLoginViewModel)
        accountViewModel = if (accountLoginViewModelLocal == null) {
            AccountLoginViewModel()
        } else {
            accountLoginViewModelLocal
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_actionbar_title))

        // Back Button
        supportActionBar?.run {
            // Cancel Button
            setDisplayHomeAsUpEnabled(accountViewModel.showCancelButton)
        }

        (AppCompatResources.getDrawable(applicationContext, R.drawable.ic_action_close))?.run {
            setTint(getColor(R.color.app_action_bar_text))
            supportActionBar?.setHomeAsUpIndicator(this)
        }

        // Title
        findViewById<CustomFontTextView>(R.id.customTitleToolBar).run {
            text = getString(accountViewModel.titleResId)
        }

        // On recreation the fragment manager restores the fragment already shown, so a new one is
        // only added on first creation.
        if (savedInstanceState == null) {
            loadNextDisplayedFragment(accountViewModel)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // The close icon shows here only when showCancelButton is set; tapping it posts a
            // cancel event and finishes.
            android.R.id.home -> {
                EventBus.getDefault().post(EventBusAccountCanceledLogin())
                finish()
            }

            R.id.action_skip -> {
                EventBus.getDefault().post(EventBusAccountSkipNotMandatoryLogin())
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // This is read before super, because super pops a back-stack entry if one exists; zero
        // entries means back closes the screen.
        val closesActivity = supportFragmentManager.backStackEntryCount == 0
        super.onBackPressed()

        // Posted after super, and only when back closes the activity rather than popping a provider
        // page off the back stack.
        if (closesActivity) {
            EventBus.getDefault().post(EventBusAccountCanceledLogin())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, including after cancel or skip and on configuration changes.
        EventBus.getDefault().post(EventBusAccountDestroyAllObservers())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only when the view model names a menu resource.
        accountViewModel.menuResId?.run {
            menuInflater.inflate(accountViewModel.menuResId!!, menu)
        }
        return true
    }

    //region [ FRAGMENTS MANAGEMENT ]

    /**
     * With mandatory login providers, a single provider is opened directly and several are shown as a list;
     * otherwise the view model's url is loaded
     */
    private fun loadNextDisplayedFragment(accountLoginViewModel: AccountLoginViewModel) {

        val loginProviders = accountLoginViewModel.loginProviders

        // For example, two providers give the list fragment and one provider opens its login page.
        // An empty or null list with a url opens that url, and neither gives a blank Fragment.
        val nextDisplayedFragment: Fragment = if (!loginProviders.isNullOrEmpty()) {

            createLoginProvidersNextFragment(loginProviders)

        } else if (accountLoginViewModel.url != null) {

            createLoginEmbeddedWebViewFragment(accountLoginViewModel.url)
        } else {
            Fragment()
        }

        supportFragmentManager.beginTransaction().run {

            replace(R.id.frame_layout, nextDisplayedFragment)

            // The replace above makes the transaction non-empty; allowing state loss keeps a
            // commit after state saving from throwing.
            if (!this.isEmpty) {
                this.commitAllowingStateLoss()
            }
        }
    }

    private fun createLoginProvidersNextFragment(loginProviders: ArrayList<LoginProvider>): Fragment {

        // SINGLE LOGIN PROVIDER URL IS LOADED AUTOMATICALLY
        return if (loginProviders.singleOrNull() != null) {

            createLoginEmbeddedWebViewFragment(loginProviders.single().loginUrl)
        } else {

            LoginProvidersFragment()
        }
    }

    private fun createLoginEmbeddedWebViewFragment(stringUrl: String?): LoginEmbeddedWebViewFragment {

        // A null URL is passed on as an empty string.
        return LoginEmbeddedWebViewFragment.newInstance(stringUrl ?: "")
    }

    //endregion

    //region [ PROVIDER LIST CALLBACK ]

    override fun getMandatoryLoginProviders(): ArrayList<LoginProvider> {

        return accountViewModel.loginProviders
    }

    override fun onProviderSelected(loginProvider: LoginProvider) {

        val fragment = LoginEmbeddedWebViewFragment.newInstance(loginProvider.loginUrl ?: "")

        supportFragmentManager.beginTransaction().run {

            // Added to the back stack so back pops this page and returns to the list without
            // posting a cancel event.
            addToBackStack(null)

            replace(R.id.frame_layout, fragment)

            if (!this.isEmpty) {
                this.commitAllowingStateLoss()
            }
        }
    }

    //endregion

    companion object {

        private const val EXTRA_ACCOUNT_LOGIN_VIEW_MODEL_KEY = "extra.account.login.view.model.key"

        fun newIntent(context: Context, accountLoginViewModel: AccountLoginViewModel): Intent {

            return Intent(context, AccountLoginActivity::class.java).apply {

                // The view model travels as a Serializable extra and is read back in onCreate with
                // getSerializableExtra.
                putExtra(EXTRA_ACCOUNT_LOGIN_VIEW_MODEL_KEY, accountLoginViewModel)
            }
        }
    }
}
