package de.zenvevan.services.webservice.response

import de.zenvevan.data.Post

/**
 * JSON: "posts" for a list of posts, "post" for a single one.
 */
class PostRestResponse(
    var post: Post? = null,
    var posts: List<Post> = ArrayList()
) : BaseRestResponse()
