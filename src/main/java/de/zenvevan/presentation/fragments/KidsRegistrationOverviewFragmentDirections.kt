/*
 * Builds the navigation actions that leave the registration overview: to the guardian form, to the
 * child form, and to the stay screen. The guardian and child actions are private data classes that
 * can only be reached through the companion factories, and each puts its id into the argument
 * bundle. The stay action carries no arguments.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import de.zenvevan.R

class KidsRegistrationOverviewFragmentDirections private constructor() {
    private data class ActionOverviewFragmentToGuardianFragment(
        val guardianId: Int = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_overviewFragment_to_guardianFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // This is the same key that GuardianRegistrationFormFragmentArgs.fromBundle reads, so
            // calling the factory with no argument makes the guardian form receive -1.
            result.putInt("guardian_id", this.guardianId)
            return result
        }
    }

    private data class ActionOverviewFragmentToChildFragment(
        val childId: Int = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_overviewFragment_to_childFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("child_id", this.childId)
            return result
        }
    }

    companion object {
        fun actionOverviewFragmentToGuardianFragment(guardianId: Int = -1): NavDirections =
            ActionOverviewFragmentToGuardianFragment(guardianId)

        fun actionOverviewFragmentToChildFragment(childId: Int = -1): NavDirections =
            ActionOverviewFragmentToChildFragment(childId)

        fun actionOverviewFragmentToStayFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_overviewFragment_to_stayFragment)
    }
}
