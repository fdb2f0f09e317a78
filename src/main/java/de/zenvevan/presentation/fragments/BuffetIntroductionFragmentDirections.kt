/*
 * Provides type-safe navigation directions for the three actions that leave the intro screen. Each
 * factory wraps one action id in an ActionOnlyNavDirections with no arguments, and the private
 * constructor leaves the companion as the only way in.
 */
package de.zenvevan.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import de.zenvevan.R

class BuffetIntroductionFragmentDirections private constructor() {
    companion object {
        fun actionIntroFragmentToWinnersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_introFragment_to_winnersFragment)

        fun actionIntroFragmentToVotingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_introFragment_to_votingFragment)

        fun actionIntroFragmentToVotingFinishedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_introFragment_to_votingFinishedFragment)
    }
}
