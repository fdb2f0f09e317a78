/*
 * Turns the "activity" member of a JSON wrapper object into an Activity and flags it as favorite
 * when a matching row exists in the local Realm favorite table. Activities whose tags carry the
 * hide-on-app marker are dropped as null; kept ones first get their icon saved as a square image.
 */
package de.zenvevan.services.webservice.response.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import de.zenvevan.data.activity.Activity
import de.zenvevan.data.activity.BaseActivityContent
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteActivity
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.activity.ActivityRealm
import de.zenvevan.services.database.models.favorite.FavoriteActivityRealm
import de.zenvevan.services.storrage.FileManager

import java.lang.reflect.Type

class ActivityTypeAdapter : JsonDeserializer<BaseActivityContent> {
    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): BaseActivityContent? {
        var content: BaseActivityContent? = null
        // The element must be a JSON object, since the cast fails otherwise; the nested "activity"
        // member is passed back to Gson for the field mapping.
        val activity = jsonDeserializationContext.deserialize<Activity>((jsonElement as JsonObject).getAsJsonObject("activity"), Activity::class.java)

        //check favorite
        val dbFavoriteManager = DBFavoriteManager()
        val favoriteActivity: BaseFavorite<Activity, ActivityRealm, FavoriteActivityRealm> = FavoriteActivity()
        val activityId = activity.id
        // use closes the Realm after the primary-key lookup, so the flag is a snapshot taken while
        // parsing.
        activity.isFavorite = dbFavoriteManager.realm.use { realm ->
            DBFind.byPrimaryKey(realm, FavoriteActivityRealm::class.java, activityId) != null
        }

        // Activities without tags count as visible; hidden ones leave content null, so nothing is
        // saved and null is returned.
        if (activity.tags == null || !activity.tags!!.hasHideOnAppTag()) {
            FileManager.saveSquareImage(activity.icon)
            content = activity
        }


        return content
    }
}
