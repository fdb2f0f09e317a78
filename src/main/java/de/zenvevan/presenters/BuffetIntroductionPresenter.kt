package de.zenvevan.presenters

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.BuffetIntroductionFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import de.zenvevan.services.webservice.response.BuffetMatchesRestResponse
import de.zenvevan.utils.BuffetWinnersCallHandler
import de.zenvevan.utils.UtilsDate

class BuffetIntroductionPresenter(private var view: BuffetIntroductionFragment?,
                                  private var votingConfigId: String) : BasePresenter() {

    // ****************************** CORE VARIABLES ***************************//

    /**
     * Ranking ID of the current voting config (the previous to the one from the server).
     */
    private var currentVotingRank: Long? = null

    // ************************************************************************//

    fun onViewCreated() {
        view?.showLoadingDialog()
        val votingConfig = BuffetManager().getVotingConfigFromDB()
        // The stored rankingId is read before the request so the response can be compared with
        // what is already stored locally.
        currentVotingRank = votingConfig?.rankingId
        BuffetManager().getVotingConfig(BuffetConfigResponseHandler(CallbackType.BUFFET_GET_CONFIG), votingConfigId)
    }

    fun fragmentResumed() {
        BuffetWinnersCallHandler().saveCurrentMatchesIfValid(votingConfigId)
    }

    fun onDestroy() {
        // Handlers keep the view they received at construction as viewPresented, so this only
        // stops the calls made through this property.
        view = null
    }

    // ****************************** GET DATA FROM SERVER ******************************//

    private fun getMatches() {
        BuffetManager().getCurrentMatches(BuffetMatchesResponseHandler(CallbackType.BUFFET_GET_MATCHES), votingConfigId)
    }

    // ****************************** LOGIC METHODS ******************************//

    /**
     * In case the voting period is finished or we don't have information about valid matches
     * the Vote button should be hidden or disabled.
     *
     * @param votingConfig The voting config received on the response.
     */
    private fun enableVoteButtonForValidMatches(votingConfig: BuffetConfig) {
        // Once the next occurrence has passed, the vote button is left as it is.
        if (UtilsDate.eventPassed(votingConfig.nextOccurrence)) {
            return
        }

        val votingMatches = BuffetManager().getMatchesFromDB()
        val votingWinners = BuffetManager().getBuffetWinnersFromDB()

        // Matches count as valid only if some exist and their count differs from the winners
        // count, e.g. 4 matches and 4 winners are not valid, 4 and 2 are.
        val areMatchesValid = votingMatches.isNotEmpty() && votingMatches.size != votingWinners.size

        // If not all matches are valid from this voting, they won't allow to vote.
        if (votingConfig.votableByUser == true && areMatchesValid) {
            view?.enableVoteButton()
        }
    }

    // ****************************** INNER CLASSES ******************************//

    private inner class BuffetConfigResponseHandler(requestType: CallbackType) : BaseResponseHandler<BuffetConfigRestResponse>(requestType, view) {

        override fun handleSuccess(response: BuffetConfigRestResponse): Boolean {
            view?.hideLoadingDialog()
            if (response.status == "success") {
                val votingConfig = response.config
                view?.setConfigAndContent(votingConfig)

                // A different rankingId, including a null stored one, means a new voting: stored
                // buffet data is cleared and voting waits for the matches response.
                if (votingConfig.rankingId != currentVotingRank) {
                    // New Voting not tracked, then we get matches.
                    BuffetManager().clearBuffetData()
                    getMatches()
                } else {
                    // No new voting, we allow to vote.
                    view?.enableVoteButton()
                }
            } else {
                view?.run { showError(response.message) }
            }
            // Always true, so the base class never dismisses dialogs here; the loading dialog is
            // hidden at the top instead.
            return true
        }

        /**
         * Replaces the base error handling entirely, so there is no invalid-user reset here; a
         * config carried by the error response is still used if it has a rankingId.
         */
        override fun onError(response: BuffetConfigRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            view?.hideLoadingDialog()
            // If we receive a valid voting config on the response, we use it to set the content of the Fragment.
            val votingConfig = response.config
            if (votingConfig.rankingId != null) {
                view?.setConfigAndContent(votingConfig)
                enableVoteButtonForValidMatches(votingConfig)
            } else {
                view?.run { showError(response.message) }
            }
        }
    }

    private inner class BuffetMatchesResponseHandler(requestType: CallbackType) : BaseResponseHandler<BuffetMatchesRestResponse>(requestType, view) {

        override fun handleSuccess(response: BuffetMatchesRestResponse): Boolean {
            if (response.status == "success") {
                view?.run { enableVoteButton() }
            } else {
                view?.run { showError(response.message) }
            }

            return true
        }

        override fun onError(response: BuffetMatchesRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            // The generic error handling runs first, then the message is also shown through
            // showError.
            super.onError(response, customErrorType)
            view?.run { showError(response.message) }
        }

        override fun onFailure(messageError: String) {
            super.onFailure(messageError)
            view?.run { showError(messageError) }
        }
    }
}
