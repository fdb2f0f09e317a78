/*
 * Turns one JSON wrapper object from the web service into an offer, folder or website content. It
 * picks the type by which key, "offer", "folder" or "website", is present, and hands the inner
 * object to Gson's context. Offers and websites then get their favorite flag from the local Realm
 * favorites store. Content whose tags report the hide-on-app tag comes back as null. Any other
 * content first has its icon passed to FileManager.saveSquareImage.
 */
package de.zenvevan.services.webservice.response.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import de.zenvevan.data.offer.BaseOfferContent
import de.zenvevan.data.offer.Offer
import de.zenvevan.data.offer.OfferFolder
import de.zenvevan.data.offer.OfferWebsite
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.favorite.FavoriteOfferRealm
import de.zenvevan.services.database.models.favorite.FavoriteOfferWebsiteRealm
import de.zenvevan.services.storrage.FileManager
import java.lang.reflect.Type

class OfferContentTypeAdapter : JsonDeserializer<BaseOfferContent> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): BaseOfferContent? {
        val offerContent: BaseOfferContent

        // The element must be a JSON object; any other kind makes this cast throw.
        val jsonObject = jsonElement as JsonObject

        // Keys are checked in this order, so an object holding both "offer" and "folder" becomes
        // an Offer.
        when {
            jsonObject.has("offer") -> {
                val offer = jsonDeserializationContext.deserialize<Offer>(
                    jsonObject.getAsJsonObject("offer"),
                    Offer::class.java
                )
                // An offer is a favorite when a stored favorite with its id exists
                offer.isFavorite = DBFavoriteManager().realm.use { realm ->
                    DBFind.byPrimaryKey(realm, FavoriteOfferRealm::class.java, offer.id) != null
                }
                offerContent = offer
            }
            jsonObject.has("folder") ->
                offerContent = jsonDeserializationContext.deserialize<OfferFolder>(
                    jsonObject.getAsJsonObject("folder"),
                    OfferFolder::class.java
                )
            jsonObject.has("website") -> {
                val offerWebsite = jsonDeserializationContext.deserialize<OfferWebsite>(
                    jsonObject.getAsJsonObject("website"),
                    OfferWebsite::class.java
                )
                // Websites are looked up in their own favorite table, so an offer and a website
                // with the same id are flagged independently; use closes the Realm after the
                // lookup.
                offerWebsite.isFavorite = DBFavoriteManager().realm.use { realm ->
                    DBFind.byPrimaryKey(realm, FavoriteOfferWebsiteRealm::class.java, offerWebsite.id) != null
                }
                offerContent = offerWebsite
            }
            else -> return null
        }

        // Null tags count as not hidden, so untagged content is kept.
        if (offerContent.tags?.hasHideOnAppTag() != true) {
            FileManager.saveSquareImage(offerContent.icon)

            return offerContent
        }

        return null
    }
}
