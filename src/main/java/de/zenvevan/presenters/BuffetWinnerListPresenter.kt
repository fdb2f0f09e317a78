/*
 * Loads and shows the vote statistics of one type for a buffet voting config. fragmentInitialized
 * shows a loading dialog, reads the config from the database, clears the cached statistics
 * requests and starts the request. The inner handler then fills the list, or shows an empty view
 * with the time left until the config's next occurrence, or shows an error.
 */
package de.zenvevan.presenters

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.BuffetStatisticsListFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BuffetStatisticsRestResponse
import de.zenvevan.utils.UtilsDate

class BuffetWinnerListPresenter constructor(private var view: BuffetStatisticsListFragment?, private val votingConfigId: String) : BasePresenter() {

    /**
     * Read in fragmentInitialized and used only for the remaining time on the empty view.
     */
    private var votingConfig: BuffetConfig? = null



    fun fragmentInitialized(statisticsType: String) {
        view?.showLoadingDialog()
        votingConfig = BuffetManager().getVotingConfigFromDB()

        // The cache is cleared before each request, so this call is not answered from it.
        BuffetManager().clearStatisticsRequestsCache()
        BuffetManager().getVotingStatistics(
            statisticsType, BuffetWinnerListResponseHandler(CallbackType.BUFFET_GET_STATISTICS),
            votingConfigId)
    }


    fun onDestroy() {
        this.view = null
    }



    private inner class BuffetWinnerListResponseHandler internal constructor(requestType: CallbackType) :
        BasePresenter.BaseResponseHandler<BuffetStatisticsRestResponse>(requestType, view) {

        public override fun handleSuccess(response: BuffetStatisticsRestResponse): Boolean {
            // Only the exact status "success" counts; any other status shows response.message. The
            // loading dialog is hidden only in this branch.
            if (response.status == "success") {
                val statistics = response.statistics

                if (statistics.isEmpty()) {
                    view?.showNoContentView(UtilsDate.getRemainingTime(votingConfig?.nextOccurrence))
                } else {
                    view?.loadListView(statistics)
                }
                view?.hideLoadingDialog()
            } else {
                view?.showError(response.message)
            }
            // Returns true for both statuses.
            return true
        }

        override fun onError(response: BuffetStatisticsRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            // The base handling runs first, then the view shows the response message.
            super.onError(response, customErrorType)
            view?.showError(response.message)
        }

        override fun onFailure(messageError: String) {
            // The base handling runs first, then the raw failure text is shown.
            super.onFailure(messageError)
            view?.showError(messageError)
        }
    }

}
