package de.zenvevan.managers

import de.zenvevan.services.webservice.response.PostRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest

/**
 * Posts are not stored in the database: the answer goes to the caller and stays in the request
 * cache, from which PinboardManager serves not-modified answers and cached lists.
 */
class AllPostsRequestProcessor : GsonVolleyRequest.RequestProcessor<PostRestResponse> {

    override fun processData(response: PostRestResponse) {}
}
