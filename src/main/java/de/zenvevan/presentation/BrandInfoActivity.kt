/*
 * Shows a brand-info screen in a sliding-pane layout, with an account button whose visibility
 * depends on the loaded user and on the back stack. On a fresh start it puts BrandInfoFragment
 * into the left pane and asks UserManager for the user; the response handler then sets up the
 * button. After recreation it reuses UserManager.user instead of asking again. Resuming and every
 * back stack change recompute whether Up navigation is shown, and the account button stays hidden
 * while Up navigation is enabled.
 */
package de.zenvevan.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import de.zenvevan.R
import de.zenvevan.data.user.User
import de.zenvevan.extensions.delegateClosedStateOfDetailsPaneInSlidingLayout
import de.zenvevan.extensions.models.hasLoginProviders
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPreferences
import de.zenvevan.presentation.fragments.BrandInfoFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class BrandInfoActivity : SlidingPaneActivity(), SlidingPaneActivity.OnDetailsSlidingListener, FragmentManager.OnBackStackChangedListener {

    private val accountLoginHandler: AccountLoginValidator = AccountLoginValidator(ContextualLoginBehaviourForPreferences())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.brand_info_activity)
        Utils.setActivityToClearLatter(this)

        setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState)
        this.setOnDetailsSlidingListener(this)
        supportFragmentManager.addOnBackStackChangedListener(this)

        // Only a fresh start adds the fragment and fetches the user; after recreation the cached
        // UserManager.user drives the button without a network call.
        if (savedInstanceState == null) {
            addLeftContent(BrandInfoFragment(), false)

            requestUserAccountInfo()
        } else {
            setupUserAccountButton(UserManager.user)
        }

        GAUtils.trackScreenName("Brand Start Screen", this)
    }

    override fun onResume() {
        super.onResume()

        updateNavigationBarUI()
    }

    override fun onDetailsSlidingStateChanged(isDetailsPaneVisible: Boolean) {
        // Closing the details pane empties the right-side fragment back stack, and the current
        // fragments are told that the pane is now closed.
        if (!isDetailsPaneVisible) {
            clearRightFragmentBackStack()
            supportFragmentManager.fragments.delegateClosedStateOfDetailsPaneInSlidingLayout()
        }
    }

    override fun onBackStackChanged() {
        updateNavigationBarUI()
    }

    private fun updateNavigationBarUI() {
        val isUpNavigationEnabled: Boolean = validateBackStackForUpNavigation()

        supportActionBar?.setDisplayHomeAsUpEnabled(isUpNavigationEnabled)
        UtilsGUI.changeStatusBarColor(this, R.color.app_primary_darker_color)

        // Passing the freshly computed Up state keeps the button hidden whenever Up navigation is
        // on.
        updateUserAccountButtonVisibility(UserManager.user, isUpNavigationEnabled)
    }

    private inner class BrandInfoResponseHandler(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType) {

        override fun handleSuccess(response: BaseRestResponse): Boolean {
            // Only USER_SHOW is handled; a response that is not a UserResponse gives a null user,
            // which hides the account button.
            when (callbackType) {
                CallbackType.USER_SHOW -> {
                    val user = (response as? UserResponse)?.user
                    setupUserAccountButton(user)
                }
            }

            return false
        }
    }

    private fun requestUserAccountInfo() {
        Utils.showLoadingDialog(this)

        UserManager.showUser(BrandInfoResponseHandler(CallbackType.USER_SHOW))
    }

    private fun setupUserAccountButton(user: User?) {
        updateUserAccountButtonVisibility(user, validateBackStackForUpNavigation())

        // The click listener is set again on each call, and each click starts login with the
        // preferences login behaviour.
        findViewById<ImageView>(R.id.account_info_image_view).setOnClickListener {
            accountLoginHandler.initiateUserLogin(this@BrandInfoActivity)
        }
    }

    private fun updateUserAccountButtonVisibility(user: User?, isUpNavigationEnabled: Boolean) {
        // Example: Up navigation off and a user with login providers gives VISIBLE; Up navigation
        // on, a null user or a user without providers each give GONE.
        val isAccountButtonVisible = !isUpNavigationEnabled && user != null && user.hasLoginProviders()

        findViewById<ImageView>(R.id.account_info_image_view).visibility = if (!isAccountButtonVisible) View.GONE else View.VISIBLE
    }
}
