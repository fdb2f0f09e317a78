package de.zenvevan.utils

import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presenters.BasePresenter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.volley.PostObject

/**
 * Helper class that sends the stored [BuffetWinner] picks to the backend and deletes them
 * once picks for all matches were persisted.
 */
open class BuffetWinnersCallHandler : BasePresenter() {
    /**
     * Captured when the request is built, so the success check compares against the picks that
     * were actually sent.
     */
    private var winnersList: ArrayList<BuffetWinner> = ArrayList()
    private var matchesSize = 0

    companion object {
        const val POST_OBJECT_KEY = "matches[]"
        const val POST_OBJECT_ID = "[id]"
        const val POST_OBJECT_WINNER_ID = "[winner_id]"
        const val POST_OBJECT_SUPERLIKE = "[superlike]"
    }

    /**
     * Loads the stored matches and [BuffetWinner] picks from DB and sends the picks to the backend
     * when the current voting config is votable by the user and there are picks stored.
     *
     * @param votingConfigId Id of the current voting config
     */
    fun saveCurrentMatchesIfValid(votingConfigId: String) {
        val votingConfig = BuffetManager().getVotingConfigFromDB()
        val matchesList = BuffetManager().getMatchesFromDB()
        winnersList = BuffetManager().getBuffetWinnersFromDB()
        // Stored before the early return, so the count always reflects the DB at call time.
        matchesSize = matchesList.size

        // Nothing is sent when voting is closed for the user or no picks are stored.
        if (votingConfig?.votableByUser != true || winnersList.isEmpty()) {
            return
        }

        saveCurrentMatches(votingConfigId)
    }

    private fun saveCurrentMatches(votingConfigId: String) {
        BuffetManager().putCurrentMatches(
            getWinnersAsPostObjects(),
            BuffetWinnersResponseHandler(CallbackType.BUFFET_PUT_MATCHES),
            votingConfigId
        )
    }

    /**
     * Each winner adds three entries under "matches[]", with id, winner_id and superlike in that
     * order. Two winners give six PostObjects.
     */
    private fun getWinnersAsPostObjects(): ArrayList<PostObject> {
        val postObjects = ArrayList<PostObject>()
        for (winner in winnersList) {
            postObjects.add(PostObject(POST_OBJECT_KEY, POST_OBJECT_ID, winner.id))
            postObjects.add(PostObject(POST_OBJECT_KEY, POST_OBJECT_WINNER_ID, winner.winnerId))
            postObjects.add(PostObject(POST_OBJECT_KEY, POST_OBJECT_SUPERLIKE, winner.superlike.toString()))
        }

        return postObjects
    }

    private inner class BuffetWinnersResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<BaseRestResponse>(requestType, null) {

        override fun handleSuccess(response: BaseRestResponse): Boolean {
            // Picks are deleted only when a success response arrives and there is one pick per
            // match. Otherwise they stay stored and are sent again on the next call.
            if (response.status == "success" && winnersList.size == matchesSize) {
                //here we should delete stored BuffetWinner because they are no longer needed!
                BuffetManager().deleteBuffetWinners()
            }

            return true
        }
    }
}
