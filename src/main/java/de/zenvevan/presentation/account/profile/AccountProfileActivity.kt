/*
 * Shows the user's account: names, the provider used to log in, an optional provider-specific
 * section, pinboard and kids club entries, account links and a logout button. The user comes first
 * from the launching intent. onResume and a cancelled return from kids registration then request
 * it from the web service, and each USER_SHOW reply carrying a user goes through updateUI, which
 * rebuilds every section from it. Logout runs on a background thread, and its reply refreshes the
 * views, clears cookies and closes the screen when it carries a user.
 */
package de.zenvevan.presentation.account.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.user.Link
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.User
import de.zenvevan.databinding.AccountProfileActivityBinding
import de.zenvevan.extensions.models.firstLoggedProvider
import de.zenvevan.extensions.models.getCurrentStayForHotel
import de.zenvevan.extensions.models.hasManadatoryLoginProvidersForPinboard
import de.zenvevan.extensions.models.isAccountLogged
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PinboardManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.KidsRegistrationActivity
import de.zenvevan.presentation.PinboardProfileActivity
import de.zenvevan.presentation.components.adapters.AccountLinksAdapter
import de.zenvevan.presentation.components.views.AccountFieldView
import de.zenvevan.presentation.components.views.AccountInfoView
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.database.managers.DBNavigationEnabledTypes
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.utils.TuiBlueAccountLinksUtils
import de.zenvevan.utils.Utils

class AccountProfileActivity : BaseActivity() {

    //region Properties

    private lateinit var linksRecyclerView: RecyclerView
    private lateinit var kidsClubProfileButton: AccountInfoView
    private lateinit var linksAdapter: AccountLinksAdapter
    /**
     * This is the user every section reads. onCreate sets it before the first updateUI, and each
     * later updateUI replaces it.
     */
    lateinit var user: User

    //endregion

    //region onCreate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The returned binding is not kept; every view below is looked up with findViewById on the
        // inflated layout.
        DataBindingUtil.setContentView<AccountProfileActivityBinding>(this, R.layout.account_profile_activity)
        setSupportActionBar(findViewById(R.id.toolbar_actionbar_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val toolbarTitle: CustomFontTextView = findViewById(R.id.customTitleToolBar)
        toolbarTitle.text = getString(R.string.account)

        kidsClubProfileButton = findViewById(R.id.account_kids_club_profile)
        linksRecyclerView = findViewById(R.id.links_recycler_view)

        val userExtra = intent.getSerializableExtra(EXTRA_USER_KEY)

        // A missing extra, or one that is not a User, falls back to an empty User so the screen
        // can render before onResume requests the user from the web service.
        user = userExtra as? User ?: User()
        updateUI(user)

        // This runs only on creation, not on each refresh.
        showAddStayIfNecessary()
    }

    /**
     * Runs on creation, on each USER_SHOW reply with a user and on a logout reply with a user. It
     * stores the user first because updateLinksLayout and the logout request read this.user.
     */
    private fun updateUI(user: User) {
        this.user = user
        val account = user.account
        firstName.update(getString(R.string.account_first_name), account?.firstName)
        lastName.update(getString(R.string.account_last_name), account?.lastName)
        // This is null when no provider is logged in. That passes a null name to the logged-on
        // field, disables logout and hides the provider-specific section.
        val loginProvider = user.loginProviders.firstLoggedProvider()
        loggedOn.update(getString(R.string.account_logged_on), loginProvider?.name)

        specialHandlingForTuiBlueProvider(loginProvider)
        togglePinboardProfileLayoutDisplay(user)

        logoutButton.isEnabled = loginProvider != null
        // The listener is set again on each refresh and replaces the previous one.
        logoutButton.setOnClickListener { logOutButtonClicked() }

        setupKidsRegistrationLayout()
        setupLinksLayout()
    }

    private fun setupKidsRegistrationLayout() {
        // The enabled navigation types are read from the local database on every refresh; the
        // entry is shown only when the kids club is enabled there.
        if (DBNavigationEnabledTypes().loadNavigationEnabledTypes().kidsClubEnabled) {
            kidsClubProfileButton.update(getString(R.string.kidsregistration_overview_header), R.drawable.menu_pinboard_ic)
            kidsClubProfileButton.setOnClickListener { startKidsRegistrationActivity() }
            kidsClubProfileButton.visibility = View.VISIBLE
        } else {
            kidsClubProfileButton.visibility = View.GONE
        }
    }

    private fun setupLinksLayout() {
        // A new adapter is created on every updateUI, replacing the one from the previous refresh.
        linksAdapter = AccountLinksAdapter(this)
        linksRecyclerView.layoutManager = LinearLayoutManager(this)
        linksRecyclerView.adapter = linksAdapter
        updateLinksLayout()

    }

    private fun updateLinksLayout() {
        val account = user.account
        // With no account or no links the list is empty, so the adapter gets no items.
        val links = account?.links ?: ArrayList<Link>()

        linksAdapter?.let {
            linksAdapter.updateDataSet(links)
            linksRecyclerView.adapter = linksAdapter
        }
    }

    //endregion

    //region Actions

    private val firstName: AccountFieldView
        get() = findViewById(R.id.account_field_first_name)

    /**
     * These getters call findViewById on every access and keep no reference, so they only work
     * after setContentView in onCreate.
     */
    private val lastName: AccountFieldView
        get() = findViewById(R.id.account_field_last_name)

    private val loggedOn: AccountFieldView
        get() = findViewById(R.id.account_field_logged_on)

    private val logoutButton: Button
        get() = findViewById(R.id.logout_button)

    private fun logOutButtonClicked() {
        // The loading dialog is shown on the main thread before the request starts.
        Utils.showLoadingDialog(this)

        // Cache clearing and the logout request run off the main thread; the reply comes back
        // through the handler tagged USER_ACCOUNT_LOGOUT.
        object : Thread() {
            override fun run() {
                PinboardManager.clearCache()
                // Logs out the first logged provider, the same one shown in the logged-on field.
                UserManager.requestUserLoginProviderLogout(AccountProfileResponseHandler(CallbackType.USER_ACCOUNT_LOGOUT), user.loginProviders.firstLoggedProvider())
            }
        }.start()
    }

    /**
     * A null user leaves the screen as it is. Any other user refreshes the views and then closes
     * this screen, after logout.
     */
    private fun userAccountUpdated(user: User?) {
        if (user == null) {
            return
        }

        updateUI(user)

        finish()
    }

    private fun togglePinboardProfileLayoutDisplay(user: User) {
        // The pinboard block is shown, with its entry opening PinboardProfileActivity, only for a
        // user who has the mandatory pinboard login providers; for anyone else it is hidden.
        if (!user.hasManadatoryLoginProvidersForPinboard()) {
            val pinboardProfileLayout = findViewById<LinearLayout>(R.id.pinboard_profile_layout)
            pinboardProfileLayout.visibility = View.GONE
            return
        }

        val pinboardProfileLayout = findViewById<LinearLayout>(R.id.pinboard_profile_layout)
        pinboardProfileLayout.visibility = View.VISIBLE
        val pinboardProfileButton = findViewById<AccountInfoView>(R.id.account_info_view_pinboard_profile)
        pinboardProfileButton.update(resources.getString(R.string.prefs_pinboard_profile), R.drawable.ic_supervisor_account)
        pinboardProfileButton.setOnClickListener { Utils.startClassActivity(this@AccountProfileActivity, PinboardProfileActivity::class.java, true) }

    }

    /**
     * The section is shown only when the provider's slug equals the literal checked below. A null
     * provider or a null slug counts as a different provider, so the section is hidden.
     */
    private fun specialHandlingForTuiBlueProvider(loginProvider: LoginProvider?) {
        // check if we can only display Tui Blue - related info
        val isTuiBlueProvider = if (loginProvider != null) (loginProvider.slug?.contentEquals("tui_blue") ?: false) else false

        if (!isTuiBlueProvider) {
            // just set Tui Blue part invisible
            val tuiBluePart = findViewById<LinearLayout>(R.id.tui_blue_info_layout)
            tuiBluePart.visibility = View.GONE
            return
        }

        val accountInfoMyData = findViewById<AccountInfoView>(R.id.account_info_my_data)
        accountInfoMyData.update(getString(R.string.my_profile_data), R.drawable.menu_pinboard_ic)
        accountInfoMyData.setOnClickListener { TuiBlueAccountLinksUtils.handleMyDataAction(this@AccountProfileActivity) }

        val accountInfoChangePassword = findViewById<AccountInfoView>(R.id.account_info_change_password)
        accountInfoChangePassword.update(getString(R.string.change_password), R.drawable.ic_lock_black)
        accountInfoChangePassword.setOnClickListener { TuiBlueAccountLinksUtils.handleChangePasswordAction(this@AccountProfileActivity) }

        val tuiBluePart = findViewById<LinearLayout>(R.id.tui_blue_info_layout)
        tuiBluePart.visibility = View.VISIBLE
    }

    private fun startKidsRegistrationActivity() {
        val intent = Intent(this, KidsRegistrationActivity::class.java)
        // Request code 1 marks the kids registration screen; onActivityResult matches on it.
        startActivityForResult(intent, 1)
    }

    //endregion

    //region LifeCycles & Fragment Management

    override fun onResume() {
        super.onResume()

        // Every return to the foreground requests the user again and refreshes the screen through
        // the USER_SHOW reply.
        UserManager.loadUserFromWS(AccountProfileResponseHandler(CallbackType.USER_SHOW), null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a cancelled return from request 1 triggers a reload here; any other result or
        // request code just goes to the superclass.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 1) {
                // reload the user after returning from the kids registration screen
                UserManager.loadUserFromWS(AccountProfileResponseHandler(CallbackType.USER_SHOW), null)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showAddStayIfNecessary() {
        // This reads the user held by UserManager, not this screen's user; when that is null,
        // nothing is opened.
        val user = UserManager.user
        if (user != null) {
            val hotel = HotelManager.checkedHotel

            // When the account is logged in and there is no current stay for the checked hotel,
            // the add_stay link opens in a browser. If UserManager has no such link, nothing
            // happens.
            if (user.isAccountLogged() && user.getCurrentStayForHotel(hotel) == null) {
                val link = UserManager.getUserLinkForKey("add_stay")
                link?.let {
                    Utils.browseWebPage(this@AccountProfileActivity, link.url)
                }
            }
        }
    }

    //endregion

    //region Management of Web Service Responses

    private inner class AccountProfileResponseHandler(requestType: CallbackType) : BaseResponseHandler<UserResponse>(requestType) {
        //region Response Handler

        override fun handleSuccess(response: UserResponse?): Boolean {

            // A null callbackType does nothing. On logout, whether the reply carries a user
            // decides if the screen refreshes and closes; cookies are cleared either way. On
            // USER_SHOW, a null user leaves the screen unchanged.
            callbackType?.let {
                when (it) {
                    CallbackType.USER_ACCOUNT_LOGOUT -> {
                        this@AccountProfileActivity.userAccountUpdated(response?.user)
                        Utils.clearCookiesFromMainThread()
                    }
                    CallbackType.USER_SHOW -> {
                        response?.user?.let { this@AccountProfileActivity.updateUI(it) }
                    }
                    else -> {
                        //no action
                    }
                }
            }

            // Returns false on every path, whichever request type answered.
            return false
        }

        //endregion
    }

    //endregion

    companion object {

        /**
         * This is the key under which newIntent stores the user and onCreate reads it back with
         * getSerializableExtra.
         */
        const val EXTRA_USER_KEY = "extra.user.key"

        //region Creation of AccountProfileActivity

        fun newIntent(context: Context, user: User): Intent {
            val intent = Intent(context, AccountProfileActivity::class.java)
            // The user goes in as a Serializable extra, which is what getSerializableExtra in
            // onCreate expects.
            intent.putExtra(EXTRA_USER_KEY, user)
            return intent
        }

        //endregion
    }
}
