/*
 * Supplies the single NavDirections, carrying no arguments, from the stay screen to the overview
 * screen.
 */
package de.zenvevan.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.zenvevan.R

class StayRegistrationFormFragmentDirections private constructor() {
  public companion object {
    public fun actionStayFragmentToOverviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stayFragment_to_overviewFragment)
  }
}
