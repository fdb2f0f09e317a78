/*
 * Provides the single navigation action from the guardian form to the overview, which carries no
 * arguments. The class itself cannot be instantiated.
 */
package de.zenvevan.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import de.zenvevan.R

class GuardianRegistrationFormFragmentDirections private constructor() {
    companion object {
        fun actionGuardianFragmentToOverviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_guardianFragment_to_overviewFragment)
    }
}
