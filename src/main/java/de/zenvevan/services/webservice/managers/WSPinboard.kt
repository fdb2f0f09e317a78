/*
 * Builds the pinboard requests through WSBaseManager, each expecting a PostRestResponse. postsPath
 * appends a post id and an action segment to the base path. Creating a post and answering one are
 * both POSTs to the same new path; they differ only in sending a title or a parent id.
 * Subscription, close and report are PUTs on the post's own path.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.WSConstants
import de.zenvevan.services.webservice.response.PostRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams

/**
 * Manager for the pinboard. All paths start with v3/posts/<token>.
 */
class WSPinboard : WSBaseManager() {

    fun loadAllPosts(restCallback: RestCallback<*>) {
        // Both list calls use the same path and differ only in the filter value, which GET sends
        // in the query string.
        GET(postsPath(), filterParams(WSConstants.API_PINBOARD_ALL), PostRestResponse::class.java, restCallback)
    }

    fun loadMyPosts(restCallback: RestCallback<*>) {
        GET(postsPath(), filterParams(WSConstants.API_PINBOARD_MY), PostRestResponse::class.java, restCallback)
    }

    fun showPost(postId: Int, restCallback: RestCallback<*>) {
        GET(postsPath(postId.toString()), null, PostRestResponse::class.java, restCallback)
    }

    fun newPost(title: String, text: String, restCallback: RestCallback<*>) {
        val params = VolleyParams().apply {
            put(WSConstants.API_POST_TITLE, title)
            put(WSConstants.API_POST_TEXT, text)
        }
        POST(postsPath(WSConstants.API_NEW), params, PostRestResponse::class.java, restCallback)
    }

    fun newPostAnswer(parentId: Int, text: String, restCallback: RestCallback<*>) {
        val params = VolleyParams().apply {
            put(WSConstants.API_POST_PARENT_ID, parentId.toString())
            put(WSConstants.API_POST_TEXT, text)
        }
        POST(postsPath(WSConstants.API_NEW), params, PostRestResponse::class.java, restCallback)
    }

    /**
     * isSubscribed is the current state: a subscribed post is unsubscribed and the other way round.
     */
    fun updateSubscription(isSubscribed: Boolean, postId: Int, restCallback: RestCallback<*>) {
        val params = VolleyParams().apply {
            // Example: isSubscribed true sends the unsubscribe action and false sends subscribe;
            // the action goes in the PUT form body.
            put(WSConstants.API_ACTION, if (isSubscribed) WSConstants.API_UNSUBSCRIBE else WSConstants.API_SUBSCRIBE)
        }
        PUT(postsPath(postId.toString(), WSConstants.API_UPDATE_SUBSCRIPTION), params, PostRestResponse::class.java, restCallback)
    }

    fun closePost(closePost: Boolean, postId: Int, restCallback: RestCallback<*>) {
        // closePost false reopens the post; either action becomes the last path segment after the
        // post id.
        val action = if (closePost) WSConstants.API_CLOSE else WSConstants.API_REOPEN
        PUT(postsPath(postId.toString(), action), null, PostRestResponse::class.java, restCallback)
    }

    fun reportPost(postId: Int, restCallback: RestCallback<*>) {
        PUT(postsPath(postId.toString(), WSConstants.API_REPORT), null, PostRestResponse::class.java, restCallback)
    }

    private fun filterParams(filter: String) = VolleyParams().apply {
        put(WSConstants.API_FILTER, filter)
    }

    /**
     * Segments are joined after the base path with one slash each, e.g. showPost(7) gives
     * v3/posts/<token>/7. A null token is written as the text "null" by String.format.
     */
    private fun postsPath(vararg segments: String): String {
        val token = PreferencesManager.instance().userToken
        val path = String.format("%s/%s/%s", WSConstants.API_V3, WSConstants.API_PINBOARD, token)
        return (listOf(path) + segments).joinToString("/")
    }
}
