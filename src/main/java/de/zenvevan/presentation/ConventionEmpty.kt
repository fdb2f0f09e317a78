/*
 * Reads the screen type, title and deep-link code from the extras that launch packs, checks the
 * entered code and hands it to ConventionManager with a handler that opens the conventions screen
 * on success. Error answers and failures take the handling inherited from BaseResponseHandler.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import de.zenvevan.R
import de.zenvevan.managers.ConventionManager
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.ConventionRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

/**
 * Code entry for a convention (event). A code opened by a deep link is signed in at once. After
 * signing in, the conventions screen replaces this one.
 */
class ConventionEmpty : BaseActivity() {

    /**
     * The up-navigation variant adds a back arrow and a slide-out animation on back; the plain
     * login has neither.
     */
    enum class SCREEN_TYPE {
        CONVENTION_LOGIN,
        CONVENTION_LOGIN_UP_NAVIGATION
    }

    private var screenType: SCREEN_TYPE = SCREEN_TYPE.CONVENTION_LOGIN
    private lateinit var editText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_convention_code)
        // valueOf throws for a name that is not one of the two constants; a missing extra keeps
        // CONVENTION_LOGIN.
        intent.getStringExtra(SCREEN_TYPE_KEY)?.let { screenType = SCREEN_TYPE.valueOf(it) }

        // A null title, as launch may pass, falls back to the prefs_conventions_key string.
        mActionBarConfigurator.setActionBarTitle(intent.getStringExtra(SCREEN_TITLE_KEY) ?: getString(R.string.prefs_conventions_key))
        if (screenType == SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION) {
            shouldEnableUpNavigation()
        }

        editText = findViewById(R.id.conventionCode)
        findViewById<android.view.View>(R.id.loginBtn).setOnClickListener { signIn() }

        val deepLinkCode = intent.getStringExtra(DEEP_LINK_CHILD_ID_KEY)
        // Only on first creation: a recreated screen keeps the typed text and must not send the
        // sign-in again. A null or empty code just leaves the empty form.
        if (savedInstanceState == null && !deepLinkCode.isNullOrEmpty()) {
            editText.setText(deepLinkCode)
            signIn()
        }
        GAUtils.trackScreenName("Convention Code Screen", this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (screenType == SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION) {
            // Runs after super has finished the screen, so the transition applies to this exit and
            // slides it out to the right.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    private fun signIn() {
        val conventionCode = editText.text.toString()
        // An empty code never reaches the server; the field shows an error instead.
        if (conventionCode.isEmpty()) {
            editText.error = getString(R.string.error_empty_field)
            return
        }
        UtilsGUI.hideKeyboard(this, editText)
        Utils.showLoadingDialog(this)
        ConventionManager.signInToConvention(conventionCode, ConventionResponseHandler(CallbackType.CONVENTION_LOG_IN))
    }

    private inner class ConventionResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<ConventionRestResponse>(requestType) {
        override fun handleSuccess(response: ConventionRestResponse): Boolean {
            // finish then drops this screen, so going back from the conventions screen does not
            // return to code entry.
            Utils.startClassActivity(this@ConventionEmpty, ConventionWithConventions::class.java, true)
            finish()
            // false lets the base handler dismiss the loading dialog.
            return false
        }
    }

    companion object {
        private const val SCREEN_TYPE_KEY = "screen.type.key"
        private const val SCREEN_TITLE_KEY = "screen.title.key"
        private const val DEEP_LINK_CHILD_ID_KEY = "deep.link.child.id"

        /**
         * Stores the type by its enum name, which onCreate turns back with valueOf; a null title
         * or code is stored as null and leads to the fallbacks there.
         */
        fun launch(activity: Activity, type: SCREEN_TYPE, animated: Boolean, title: String?, deepLinkChildId: String?) {
            val extras = Bundle().apply {
                putString(SCREEN_TYPE_KEY, type.name)
                putString(SCREEN_TITLE_KEY, title)
                putString(DEEP_LINK_CHILD_ID_KEY, deepLinkChildId)
            }
            Utils.startClassActivityWithExtra(activity, ConventionEmpty::class.java, extras, animated)
        }
    }
}
