/*
 * Runs a one-by-one voting flow over pairs of buffet matches for a fragment. viewCreated loads the
 * voting config and the stored matches and winners, keeps only the unvoted matches and shows the
 * first pair. Each matchItemSelected then builds a winner from the chosen item, saves it on a
 * background thread, drops the head of the match list, and shows the next pair or the finished
 * screen. The head of matches is always the pair on screen, so the vote is built and saved before
 * the list is advanced.
 */
package de.zenvevan.presenters

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.data.buffet.BuffetItem
import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.BuffetVotingFragment
import de.zenvevan.utils.BuffetWinnersCallHandler
import de.zenvevan.utils.UtilsDate

class BuffetVotingScreenPresenter constructor(var view: BuffetVotingFragment?, private val votingConfigId: String) : BasePresenter() {

    /**
     * 1-based position of the pair on screen out of totalMatchesCount, counting matches voted in
     * earlier sessions.
     */
    private var currentMatchIndex = 0
    private var totalMatchesCount  = 0

    private var votingConfig: BuffetConfig? = null
    private var matches: ArrayList<BuffetMatch> = ArrayList()
    private var matchesToSave: ArrayList<BuffetWinner> = ArrayList()

    fun viewCreated() {
        // The config must be loaded first, because setRemainingTime and putMatchesForValidEvent
        // both read its nextOccurrence.
        votingConfig = BuffetManager().getVotingConfigFromDB()
        setRemainingTime()
        getMatches()
    }

    fun matchItemSelected(itemToSave: BuffetItem, superlike: Boolean) {
        // matches[0] is the pair being voted on; with an empty list this index throws.
        val buffetWinner = BuffetWinner(matches[0].id.toString(), itemToSave.id.toString(), superlike)
        updateVotedItemAsync(buffetWinner)
        matchesToSave.add(buffetWinner)

        matches.removeAt(0)
        // Runs after every single vote: it shows the config's finished text once the event has
        // passed, and otherwise saves the current matches for this config.
        putMatchesForValidEvent()

        setNextMatchPair()
        currentMatchIndex++
        view?.setScreenName(currentMatchIndex, totalMatchesCount)
    }



    private fun updateVotedItemAsync(buffetWinner: BuffetWinner) {
        // Take the current match now, the list is advanced before the thread runs
        val votedMatch = matches.firstOrNull()
        Thread {
            BuffetManager().saveBuffetWinner(buffetWinner)
            if (votedMatch != null) {
                BuffetManager().setBuffetMatchVoted(votedMatch)
            }
        }.start()
    }

    private fun getMatches() {
        this.matches = BuffetManager().getMatchesFromDB()
        this.matchesToSave = BuffetManager().getBuffetWinnersFromDB()
        this.totalMatchesCount = matches.size

        // Only matches that were not voted yet remain to be shown
        val notVotedMatches = matches.filter { !it.voted }
        this.matches = ArrayList(notVotedMatches)
        // Example: 10 stored matches with 3 already voted leave 7, so the screen starts at 10 - 7
        // + 1 = 4 of 10.
        this.currentMatchIndex = totalMatchesCount - matches.size + 1
        val currentSuperlikes = matchesToSave.filter { it.superlike == true }

        // The superlike shows as used when any stored winner has superlike set to true.
        view?.setUsedSuperlike(ArrayList(currentSuperlikes).isNotEmpty())
        view?.setScreenName(currentMatchIndex, totalMatchesCount)
        setNextMatchPair()
    }

    private fun putMatchesForValidEvent() {
        val nextOccurrence = votingConfig?.nextOccurrence

        if (UtilsDate.eventPassed(nextOccurrence)) {
            val alreadyFinished = votingConfig?.alreadyFinishedText ?: ""
            view?.showError(alreadyFinished)
        } else {
            BuffetWinnersCallHandler().saveCurrentMatchesIfValid(votingConfigId)
        }
    }

    private fun setNextMatchPair() {
        if (matches.isNotEmpty()) {
            this.view?.setMatchItems(matches[0])
        } else {
            this.view?.navigateToVotingFinished()
        }
    }

    private fun setRemainingTime() {
        view?.setRemainingTime(UtilsDate.getRemainingTime(votingConfig?.nextOccurrence))
    }

    fun onDestroy() {
        view = null
    }


}
