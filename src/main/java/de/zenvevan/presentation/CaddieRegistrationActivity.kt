/*
 * Hosts one login dialog fragment and finishes the screen whichever way that dialog reports back
 * through its listener interface.
 */
package de.zenvevan.presentation

import android.os.Bundle
import de.zenvevan.R
import de.zenvevan.presentation.fragments.CaddieRegistrationDialogFragment

/**
 * The PC CADDIE login from the preferences: shows the login dialog and closes with it.
 */
class CaddieRegistrationActivity : BaseActivity(), CaddieRegistrationDialogFragment.CaddieRegistrationDialogListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caddie_registration)

        // After recreation the fragment manager brings the dialog back under its tag, so it is
        // looked up first; showing a new one then would stack a second dialog.
        val dialog = supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? CaddieRegistrationDialogFragment
            ?: CaddieRegistrationDialogFragment().also { it.show(supportFragmentManager, DIALOG_TAG) }
        // Set on both paths, so a restored dialog reports to this new activity instance.
        dialog.setCaddieRegistrationDialogListener(this)
    }

    override fun onCaddieRegistrationFinished() {
        finish()
    }

    override fun onCaddieRegistrationCanceled() {
        finish()
    }

    companion object {
        private const val DIALOG_TAG = "caddie.registration.dialog"
    }
}
