/*
 * Builds the navigation directions that leave the voting-finished screen, one to the intro and one
 * to statistics. Neither direction carries any arguments.
 */
package de.zenvevan.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.zenvevan.R

class BuffetVotingFinishedFragmentDirections private constructor() {
  companion object {
    fun actionVotingFinishedFragmentToIntroFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_votingFinishedFragment_to_introFragment)

    fun actionVotingFinishedFragmentToStatisticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_votingFinishedFragment_to_statisticsFragment)
  }
}
