package de.zenvevan.presenters

import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.BuffetVotingFinishedFragment
import de.zenvevan.utils.UtilsDate

/**
 * Buffet voting finished fragment Presenter.
 *
 */
class BuffetVotingFinishedPresenter
/**
 * Constructor.
 *
 * @param view Buffet voting finished view.
 */
(private var view: BuffetVotingFinishedFragment?) : BasePresenter() {

    /**
     * Set the finished text to show on the view.
     */
    fun onViewCreated() {
        val votingConfig = BuffetManager().getVotingConfigFromDB()
        val finishedText = votingConfig?.finishedText
        // nextOccurrence is null when no config is stored and is passed on as it is.
        val remainingTime = UtilsDate.getRemainingTime(votingConfig?.nextOccurrence)
        // Every "%{time}" occurrence is replaced, case-sensitively; a null finishedText is passed
        // to the view as null.
        view?.run { setVotingFinishedText(finishedText?.replace(TIME_PLACEHOLDER, remainingTime, false)) }
    }

    /**
     * On Fragment destroyed the view is null to free memory resources.
     */
    fun onDestroy() {
        view = null
    }

    companion object {
        const val TIME_PLACEHOLDER = "%{time}"
    }
}
