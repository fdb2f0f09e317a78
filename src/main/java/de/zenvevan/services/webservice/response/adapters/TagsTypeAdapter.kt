/*
 * Reads a JSON array of tag strings into a Tags object that keeps only the hide-on-app marker; the
 * result is non-null only when that marker is present.
 */
package de.zenvevan.services.webservice.response.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import de.zenvevan.data.tags.Tags
import java.lang.reflect.Type

class TagsTypeAdapter : JsonDeserializer<Tags> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Tags? {
        val array = json.asJsonArray

        if (array != null && array.size() != 0) {
            val tags = Tags()

            for (item in array) {
                appendCustomTags(tags, item.asString)
            }

            // For example ["sale", "hide_on_app"] yields Tags with hideOnApp set, while ["sale"]
            // or an empty array yields null.
            return if (tags.hasHideOnAppTag()) {
                tags
            } else null
        }

        return null
    }

    private fun appendCustomTags(tags: Tags, tagString: String?) {
        if (tagString == null)
            return

        // Only "hide_on_app" is recognized; any other string leaves tags unchanged.
        when (tagString) {
            "hide_on_app" -> {
                tags.hideOnApp = tagString
            }
        }
    }
}
