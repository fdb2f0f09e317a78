/*
 * Exposes pinboard operations as one shared object that builds a fresh WSPinboard for each call
 * and wraps the caller's ResponseCallback in a RestCallback. The three read operations first
 * register a status listener and a request processor, then start the request. When the listener
 * reports a not-modified status, the caller is answered from the response cached under its own
 * callback type. Write operations pass straight through with neither listener nor processor. Cache
 * helpers read and clear those cached responses, and a recursive search locates a post inside
 * nested answer lists.
 */
package de.zenvevan.managers

import de.zenvevan.data.Post
import de.zenvevan.extensions.defaultNotModifiedHandling
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.managers.WSPinboard
import de.zenvevan.services.webservice.response.PostRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager

object PinboardManager : BaseManager() {
    /**
     * The listener and the processor are attached before loadAllPosts starts the request;
     * loadMyPosts and showPost keep the same three-step order.
     */
    fun loadAllPosts(responseCallback: ResponseCallback<PostRestResponse>) {
        val pinboard = WSPinboard()
        pinboard.setRequestStatusListener(object : GsonVolleyRequest.RequestStatusListener<PostRestResponse> {
            override fun notModifiedStatus() {
                handleNotModifiedPostResponse(responseCallback)
            }
        })
        pinboard.setRequestProcessor(AllPostsRequestProcessor())
        pinboard.loadAllPosts(RestCallback(responseCallback))
    }

    fun loadMyPosts(responseCallback: ResponseCallback<PostRestResponse>) {
        val pinboard = WSPinboard()
        pinboard.setRequestStatusListener(object : GsonVolleyRequest.RequestStatusListener<PostRestResponse> {
            override fun notModifiedStatus() {
                handleNotModifiedPostResponse(responseCallback)
            }
        })
        pinboard.setRequestProcessor(MyPostsRequestProcessor())
        pinboard.loadMyPosts(RestCallback(responseCallback))
    }

    fun showPost(postId: Int, restCallback: ResponseCallback<PostRestResponse>) {
        val pinboard = WSPinboard()
        pinboard.setRequestStatusListener(object : GsonVolleyRequest.RequestStatusListener<PostRestResponse> {
            override fun notModifiedStatus() {
                handleNotModifiedPostResponse(restCallback)
            }
        })
        pinboard.setRequestProcessor(ShowPostRequestProcessor())
        pinboard.showPost(postId, RestCallback(restCallback))
    }

    /**
     * Unlike the reads, newPost and the write calls after it set no status listener, so
     * handleNotModifiedPostResponse is never reached from them.
     */
    fun newPost(title: String, text: String, restCallback: ResponseCallback<*>) {
        WSPinboard().newPost(title, text, RestCallback(restCallback))
    }

    fun newPostAnswer(parentId: Int, text: String, restCallback: ResponseCallback<*>) {
        WSPinboard().newPostAnswer(parentId, text, RestCallback(restCallback))
    }

    fun updateSubscription(isSubscribed: Boolean, postId: Int, restCallback: ResponseCallback<*>) {
        WSPinboard().updateSubscription(isSubscribed, postId, RestCallback(restCallback))
    }

    fun closePost(closePost: Boolean, postId: Int, restCallback: ResponseCallback<*>) {
        WSPinboard().closePost(closePost, postId, RestCallback(restCallback))
    }

    fun reportPost(postId: Int, restCallback: ResponseCallback<*>) {
        WSPinboard().reportPost(postId, RestCallback(restCallback))
    }

    internal fun handleNotModifiedPostResponse(responseCallback: ResponseCallback<PostRestResponse>) {
        // Looks up the cache under the callback's own callbackType. The non-null cast requires an
        // entry to be cached for that type when a not-modified status arrives.
        val cache = VolleyManager.instance().getCache(responseCallback.callbackType, PostRestResponse::class.java) as PostRestResponse
        responseCallback.defaultNotModifiedHandling(cache)
    }

    /**
     * Returns getCache's result without a cast, so callers must handle null.
     */
    fun loadPostsFromCache(callbackType: CallbackType): PostRestResponse? {
        return VolleyManager.instance().getCache(callbackType, PostRestResponse::class.java)
    }

    /**
     * Clears the keys of all three read operations, whereas clearVolleyRequestsCache below clears
     * only the all-posts key.
     */
    fun clearCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.PINBOARD_GET_ALL_POSTS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.PINBOARD_GET_MY_POSTS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.PINBOARD_SHOW_POST)
    }

    fun clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.PINBOARD_GET_ALL_POSTS)
    }

    /**
     * Does a depth-first search: each post is checked first, then its own answers, before the next
     * sibling.
     */
    fun getNotificationPostsPositions(answers: ArrayList<Post>?, searchedPostId: Int, groupPosition: Int): Pair<Int, Int>? {
        answers?.let { it ->
            if (it.isNotEmpty()) {
                for (k in it.indices) {
                    val answer = it[k]
                    if (answer.id == searchedPostId) {
                        // At the top level the pair is (groupPosition, index). In a recursive call
                        // groupPosition is the parent's index in its list, so a nested hit yields
                        // (parent index, index among its siblings).
                        return Pair(groupPosition, k)
                    } else {
                        // Example with groupPosition 3 and answers [A(id 1, answers [B(id 5)]),
                        // C(id 7)]. Searching 5 checks A, recurses with groupPosition 0 and
                        // returns (0,0). Searching 7 finds nothing under A and returns (3,1).
                        val answerPosition = getNotificationPostsPositions(answer.answers, searchedPostId, k)
                        if (answerPosition != null) {
                            return answerPosition
                        }
                    }
                }
            }
        }
        // Reached for a null or empty list, or when no post at any depth has the id. The first
        // match in depth-first order wins, so any later posts with the same id are never found.
        return null
    }
}
