/*
 * Carries one notification's data: display texts, an action, and the object, section and type it
 * targets. Gson can fill it from JSON, or a secondary constructor builds it from a BaseObjects
 * instance or a bare id, taking section and objectType from the tab and details types' typeName.
 */
package de.zenvevan.data.notifications

import com.google.gson.annotations.SerializedName
import de.zenvevan.data.BaseObjects
import de.zenvevan.utils.MainMenuUtility
import java.io.Serializable

class NotificationPayload constructor() : Serializable {
    var action: String? = null
    var alertText: String? = null

    /**
     * Gson reads these from JSON keys filter, parent_id, type, id and base_id; unannotated fields
     * use their own names.
     */
    @SerializedName("filter")
    var filter: String? = null
    var notificationId: Int = 0

    @SerializedName("parent_id")
    var parentId: String? = null

    @SerializedName("type")
    var objectType: String? = null
    var section: String? = null

    @SerializedName("id")
    var objectId: String? = null

    @SerializedName("base_id")
    var baseId: String? = null
    var alertTitle: String? = null

    constructor(baseObjects: BaseObjects?, tabType: MainMenuUtility.TAB_TYPE?, detailsType: MainMenuUtility.DETAILS_TYPE?) : this() {
        objectType = detailsType?.typeName
        section = tabType?.typeName
        objectId = baseObjects?.id.toString()
        baseId = baseObjects?.baseId
        alertTitle = baseObjects?.title
    }

    /**
     * Unlike the BaseObjects constructor, this leaves baseId and alertTitle null.
     */
    constructor(id: String?, tabType: MainMenuUtility.TAB_TYPE?, detailsType: MainMenuUtility.DETAILS_TYPE?) : this() {
        objectId = id
        section = tabType?.typeName
        objectType = detailsType?.typeName
    }

    override fun toString(): String {
        return "[notifId=$notificationId, alertTitle=$alertTitle, objectId=$objectId, objectType=$objectType section=$section, baseId=$baseId parentId=$parentId" + "filter=$filter]"
    }


}
