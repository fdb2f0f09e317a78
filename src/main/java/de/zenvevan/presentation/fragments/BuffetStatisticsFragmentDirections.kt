/*
 * Type-safe direction for the winners screen's single action back to the intro screen, carrying no
 * arguments.
 */
package de.zenvevan.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import de.zenvevan.R

class BuffetStatisticsFragmentDirections private constructor() {
    companion object {
        fun actionWinnersFragmentToIntroFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_winnersFragment_to_introFragment)
    }
}
