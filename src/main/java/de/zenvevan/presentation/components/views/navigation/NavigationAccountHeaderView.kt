/*
 * Account header for the navigation drawer. Based on UserManager.user, it shows either a logged-in
 * block with the user's name or a not-logged block. Every constructor inflates the layout through
 * init, which wires both blocks to the same click handler and calls updateUI once.
 * ApplicationNavigationImpl.updateHeaderView calls updateUI again to refresh. A click on either
 * block starts the login flow through accountLoginHandler.
 */
package de.zenvevan.presentation.components.views.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import de.zenvevan.R
import de.zenvevan.extensions.models.firstLoggedProvider
import de.zenvevan.extensions.models.hasLoginProviders
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPreferences

import kotlinx.android.synthetic.main.navigation_account_header_view.view.*

class NavigationAccountHeaderView : LinearLayout, View.OnClickListener {
    val accountLoginHandler = AccountLoginValidator(ContextualLoginBehaviourForPreferences())

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.navigation_account_header_view, this, true)

        layout_logged_profile.setOnClickListener(this)
        layout_not_logged.setOnClickListener(this)

        updateUI()
    }

    fun updateUI() {
        // With no user nothing changes, so both blocks keep their current visibility, which is the
        // layout's on the first call.
        val user = UserManager.user

        if (user != null) {
            if (user.hasLoginProviders()) {
                // The logged state means a logged provider was found among the user's providers;
                // otherwise only the not-logged block is visible.
                updateVisibilityForLoggedState(user.loginProviders.firstLoggedProvider() != null)
                // The name stays unset when the account is null.
                text_view_name.text = user.account?.formattedName()
            } else {
                // A user without login providers sees neither block.
                layout_not_logged.visibility = View.GONE
                layout_logged_profile.visibility = View.GONE
            }
        }
    }

    private fun updateVisibilityForLoggedState(isLogged: Boolean) {
        val notLoggedVisibility = if (isLogged) View.GONE else View.VISIBLE
        val loggedVisibility = if (isLogged) View.VISIBLE else View.GONE
        layout_not_logged.visibility = notLoggedVisibility
        layout_logged_profile.visibility = loggedVisibility
    }

    override fun onClick(v: View?) {
        accountLoginHandler.initiateUserLogin(context)
    }
}
