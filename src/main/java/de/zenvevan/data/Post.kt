package de.zenvevan.data

import org.joda.time.DateTime

/**
 * A pinboard post; answers are posts too.
 */
class Post(
    var id: Int = 0,
    var title: String? = null,
    var text: String? = null,
    var profileName: String? = null,
    var profileImageUrl: String? = null,
    var postUpdatedDate: DateTime? = null,
    var isReportable: Boolean = false,
    var isProfileStaffMember: Boolean = false,
    var isClosable: Boolean = false,
    var isOpen: Boolean = false,
    var isSubscribed: Boolean = false,
    var answers: ArrayList<Post>? = null
)
