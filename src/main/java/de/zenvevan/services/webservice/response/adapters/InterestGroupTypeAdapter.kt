/*
 * Builds an InterestsGroup by hand from the "group" member of a JSON object. It copies name as a
 * string, id as a long and icon_url only when that member is present and not null.
 */
package de.zenvevan.services.webservice.response.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import de.zenvevan.data.InterestsGroup

import java.lang.reflect.Type

class InterestGroupTypeAdapter : JsonDeserializer<InterestsGroup> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): InterestsGroup {

        val jsonObject = json as JsonObject

        val group = jsonObject.getAsJsonObject("group")

        var interestGroup = InterestsGroup()

        // name and id are read without presence checks, so parsing relies on both being supplied
        // as primitives.
        interestGroup.name = group.getAsJsonPrimitive("name").asString

        interestGroup.id = group.getAsJsonPrimitive("id").asLong

        // When icon_url is missing or an explicit JSON null, iconUrl keeps its default value.
        if (group.has("icon_url") && group["icon_url"] !is JsonNull) {

            // asString turns a numeric icon_url into its string form.
            interestGroup.iconUrl = group.getAsJsonPrimitive("icon_url").asString
        }

        return interestGroup
    }

}
