/*
 * Routes buffet voting requests to the web service and buffet matches, winners and config to the
 * local database, building a fresh WSBuffet or DBBuffet for every call instead of holding state of
 * its own. Web methods attach a request processor where one applies and wrap the caller's
 * ResponseCallback in a RestCallback, so their results arrive through that callback. The database
 * getters return their result directly to the caller. The clear methods drop cached Volley
 * responses by CallbackType key, and clearBuffetData also wipes stored matches and winners.
 */
package de.zenvevan.managers

import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBBuffet
import de.zenvevan.services.webservice.managers.WSBuffet
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import de.zenvevan.services.webservice.volley.PostObject
import de.zenvevan.services.webservice.volley.VolleyManager
import kotlin.concurrent.thread

/**
 * Declared open so it can be subclassed.
 */
open class BuffetManager : BaseManager() {

    fun getVotingConfig(responseCallback: ResponseCallback<*>, votingConfigId: String) {
        val wsBuffet = WSBuffet()
        wsBuffet.requestProcessor = VotingConfigRequestProcessor()
        wsBuffet.getVotingConfig(RestCallback(responseCallback), votingConfigId)
        val db = DBBuffet()
        // The database load starts right after the web request and is given the same
        // responseCallback, so both the server and the local store report to one caller.
        db.loadConfig(object : DataBaseCallback<BuffetConfigRestResponse>(responseCallback) {
            override fun processData(baseRestResponse: BuffetConfigRestResponse) {
            }
        })
    }

    fun getVotingConfigFromDB(): BuffetConfig? {
        return DBBuffet().loadConfig()
    }

    fun getMatchesFromDB(): java.util.ArrayList<BuffetMatch> {
        return DBBuffet().loadMatches()
    }

    fun getBuffetWinnersFromDB(): ArrayList<BuffetWinner> {
        return DBBuffet().getBuffetWinners()
    }

    fun getCurrentMatches(responseCallback: ResponseCallback<*>, votingConfigId: String) {
        val wsBuffet = WSBuffet()
        wsBuffet.requestProcessor = CurrentMatchesRequestProcessor()
        wsBuffet.getCurrentMatches(RestCallback(responseCallback), votingConfigId)
    }

    fun putCurrentMatches(matches: ArrayList<PostObject>, responseCallback: ResponseCallback<*>, votingConfigId: String) {
        // Unlike the other web calls, this one sets no request processor on the fresh WSBuffet.
        WSBuffet().putCurrentMatches(matches, RestCallback(responseCallback), votingConfigId)
    }

    fun getVotingStatistics(statisticsType: String, responseCallback: ResponseCallback<*>, votingConfigId: String) {
        val wsBuffet = WSBuffet()
        wsBuffet.requestProcessor = VotingStatisticsRequestProcessor()
        wsBuffet.getVotingStatistics(statisticsType, RestCallback(responseCallback), votingConfigId)
    }

    fun saveBuffetWinner(buffetWinner: BuffetWinner) {
        DBBuffet().saveBuffetWinner(buffetWinner)
    }

    fun setBuffetMatchVoted(buffetMatch: BuffetMatch) {
        DBBuffet().setBuffetMatchVoted(buffetMatch)
    }

    fun deleteBuffetWinners() {
        DBBuffet().deleteBuffetWinners()
    }

    fun clearBuffetData() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_STATISTICS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_MATCHES)
        // The two cache keys are cleared at once, but deleting matches and winners runs on a new
        // thread. This method therefore returns before the database is emptied, and a read made
        // straight afterwards may still see old rows.
        thread {
            DBBuffet().deleteMatches()
            deleteBuffetWinners()
        }
    }

    /**
     * Clears the cached Volley requests for buffet statistics and matches.
     */
    fun clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_STATISTICS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_MATCHES)
    }

    /**
     * Leaves the matches cache in place, unlike clearVolleyRequestsCache.
     */
    fun clearStatisticsRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_STATISTICS)
    }

}
