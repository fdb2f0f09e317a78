/*
 * Builds the navigation directions that leave the voting screen, one to the intro and one to the
 * voting-finished screen. Neither direction carries any arguments.
 */
package de.zenvevan.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.zenvevan.R

class BuffetVotingFragmentDirections private constructor() {
  companion object {
    fun actionVotingFragmentToIntroFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_votingFragment_to_introFragment)

    fun actionVotingFragmentToVotingFinishedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_votingFragment_to_votingFinishedFragment)
  }
}
