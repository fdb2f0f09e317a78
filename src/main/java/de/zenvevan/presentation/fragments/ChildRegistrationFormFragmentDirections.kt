/*
 * Gives the single navigation action from the child form to the overview screen, with no
 * arguments.
 */
package de.zenvevan.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.zenvevan.R

class ChildRegistrationFormFragmentDirections private constructor() {
  companion object {
    fun actionChildFragmentToOverviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_childFragment_to_overviewFragment)
  }
}
