/*
 * Checks TagsTypeAdapter on a Gson of its own. A tag array reads to Tags holding hide_on_app when
 * that tag is present, so other tags such as new are discarded. It reads to null when the tag is
 * absent or the array is empty.
 */
package de.zenvevan.services.webservice.response.adapters

import com.google.gson.GsonBuilder
import de.zenvevan.data.tags.Tags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagsTypeAdapterTest {
    private val gson = GsonBuilder().registerTypeAdapter(Tags::class.java, TagsTypeAdapter()).create()

    @Test
    fun keepsOnlyTheHideOnAppTag() {
        assertEquals(Tags("hide_on_app"), gson.fromJson("""["new", "hide_on_app"]""", Tags::class.java))
        assertNull(gson.fromJson("""["new", "spa"]""", Tags::class.java))
        assertNull(gson.fromJson("[]", Tags::class.java))
    }
}
