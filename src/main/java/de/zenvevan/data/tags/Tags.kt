/*
 * A serializable set of tags that holds one optional hide-on-app marker.
 */
package de.zenvevan.data.tags

import java.io.Serializable

data class Tags(var hideOnApp : String? = null) : Serializable {
    /**
     * Only presence decides: any non-null value counts, whatever it contains.
     */
    fun hasHideOnAppTag() = hideOnApp != null

    companion object Constants {
        const val TAG_HIDE_ON_APP = "hide_on_app"
    }
}
