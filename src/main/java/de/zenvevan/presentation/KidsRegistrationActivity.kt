/*
 * Hosts the kids registration flow in a navigation host fragment and keeps three consent flags as
 * plain public fields. The flags start false and are not written to the saved-state bundle. Up
 * navigation and activity results are handed to the navigation host.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import de.zenvevan.R

class KidsRegistrationActivity : BaseActivity() {

    // region Variables
    var responsibilitiesValue: Boolean = false
    var gdprConsentValue: Boolean = false
    var gdprKidsConsentValue: Boolean = false
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kids_registration)
    }

    // region Navigation
    override fun onSupportNavigateUp(): Boolean {
        // Pops the registration back stack inside the nav host instead of leaving the activity.
        return findNavController(R.id.registration_fragment).navigateUp()
    }
    // endregion

    // region Activity result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val navHostFragment =
            supportFragmentManager.findFragmentById(de.zenvevan.R.id.registration_fragment)
        // Forwards the result to the fragment currently shown by the nav host. Nothing is
        // forwarded if the host or its primary fragment is missing.
        if (navHostFragment != null) {
            val childFragmentManager = navHostFragment.childFragmentManager
            val fragment = childFragmentManager.primaryNavigationFragment
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }
    // endregion
}
