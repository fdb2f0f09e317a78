/*
 * An activity-like content item that adds only a convention code.
 */
package de.zenvevan.data

import de.zenvevan.data.activity.BaseActivityContent

class Convention : BaseActivityContent() {
    var code: String? = null
}
