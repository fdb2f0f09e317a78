/*
 * Maps a JSON wrapper object to one directory item, choosing the type by which member key is
 * present: folder, page, recipe, website, pccaddiepage, document or venues_folder. Keys are tested
 * in that order and the first match wins, so an object carrying both "page" and "recipe" becomes a
 * Page. Pages, recipes, websites, PcCaddiePages and documents are flagged as favorites through a
 * primary-key lookup in their Realm favorite table, while both folder kinds are not. Every
 * recognised item then passes one hide-on-app check that either saves its icon and returns it, or
 * returns null.
 */
package de.zenvevan.services.webservice.response.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.Document
import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.directory.VenuesFolderNode
import de.zenvevan.data.directory.Website
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteDirectoryDocument
import de.zenvevan.data.favorite.FavoriteDirectoryPage
import de.zenvevan.data.favorite.FavoriteDirectoryRecipe
import de.zenvevan.data.favorite.FavoriteDirectoryWebsite
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.directory.DocumentRealm
import de.zenvevan.services.database.models.directory.PageRealm
import de.zenvevan.services.database.models.directory.RecipeRealm
import de.zenvevan.services.database.models.directory.WebsiteRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryDocumentRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryPageRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryRecipeRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryWebsiteRealm
import de.zenvevan.services.storrage.FileManager

import java.lang.reflect.Type

class DirectoryTypeAdapter : JsonDeserializer<BaseDirectoryContent> {
    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): BaseDirectoryContent? {

        // Only JSON objects are accepted; any other element type makes this cast fail.
        val jsonObject = jsonElement as JsonObject
        var content: BaseDirectoryContent? = null
        // content starts as null so that the branch for unknown keys can return it directly.
        content = if (jsonObject.has("folder")) {

            // Plain folders are deserialized as they are, with no favorite lookup.
            jsonDeserializationContext.deserialize(jsonObject.getAsJsonObject("folder"), DirectoryFolder::class.java)

        } else if (jsonObject.has("page")) {

            val page = jsonDeserializationContext.deserialize<Page>(jsonObject.getAsJsonObject("page"), Page::class.java)

            //check favorite
            val dbFavoriteManager = DBFavoriteManager()
            val favoriteDirectoryPage: BaseFavorite<Page, PageRealm, FavoriteDirectoryPageRealm> = FavoriteDirectoryPage()
            val pageId = page.id
            // use closes the Realm once the lookup returns. isFavorite is true only when a
            // favorite row keyed by this page id exists.
            page.isFavorite = dbFavoriteManager.realm.use { realm ->
                DBFind.byPrimaryKey(realm, FavoriteDirectoryPageRealm::class.java, pageId) != null
            }
            page
        } else if (jsonObject.has("recipe")) {

            val recipe = jsonDeserializationContext.deserialize<Recipe>(jsonObject.getAsJsonObject("recipe"), Recipe::class.java)

            //check favorite
            val dbFavoriteManager = DBFavoriteManager()
            val favoriteDirectoryRecipe: BaseFavorite<Recipe, RecipeRealm, FavoriteDirectoryRecipeRealm> = FavoriteDirectoryRecipe()
            val recipeId = recipe.id
            // This is the same lookup as for pages, run against the recipe favorite table with the
            // recipe id.
            recipe.isFavorite = dbFavoriteManager.realm.use { realm ->
                DBFind.byPrimaryKey(realm, FavoriteDirectoryRecipeRealm::class.java, recipeId) != null
            }
            recipe
        } else if (jsonObject.has("website")) {

            val website = jsonDeserializationContext.deserialize<Website>(jsonObject.getAsJsonObject("website"), Website::class.java)

            //check favorite
            val dbFavoriteManager = DBFavoriteManager()
            val favoriteDirectoryWebsite: BaseFavorite<Website, WebsiteRealm, FavoriteDirectoryWebsiteRealm> = FavoriteDirectoryWebsite()
            val websiteId = website.id
            // Websites are checked against their own favorite table, keyed by the website id.
            website.isFavorite = dbFavoriteManager.realm.use { realm ->
                DBFind.byPrimaryKey(realm, FavoriteDirectoryWebsiteRealm::class.java, websiteId) != null
            }
            website
        } else if (jsonObject.has("pccaddiepage")) {

            val page = jsonDeserializationContext.deserialize<PcCaddiePage>(jsonObject.getAsJsonObject("pccaddiepage"), PcCaddiePage::class.java)
            //check favorite
            val dbFavoriteManager = DBFavoriteManager()
            val favoriteDirectoryPage: BaseFavorite<Page, PageRealm, FavoriteDirectoryPageRealm> = FavoriteDirectoryPage()
            val pageId = page.id
            // PcCaddiePage ids are looked up in the same table as plain pages, so a plain page and
            // a PcCaddiePage with equal ids share one favorite state.
            page.isFavorite = dbFavoriteManager.realm.use { realm ->
                DBFind.byPrimaryKey(realm, FavoriteDirectoryPageRealm::class.java, pageId) != null
            }
            page

        } else if (jsonObject.has("document")) {
            val document = jsonDeserializationContext.deserialize<Document>(jsonObject.getAsJsonObject("document"), Document::class.java)
            //check favorite
            val dbFavoriteManager = DBFavoriteManager()
            val favoriteDocument: BaseFavorite<Document, DocumentRealm, FavoriteDirectoryDocumentRealm> = FavoriteDirectoryDocument()
            val documentId = document.id
            // Documents use the document favorite table, keyed by the document id.
            document.isFavorite = dbFavoriteManager.realm.use { realm ->
                DBFind.byPrimaryKey(realm, FavoriteDirectoryDocumentRealm::class.java, documentId) != null
            }
            document
        } else if (jsonObject.has("venues_folder")) {

            // Venues folders skip the favorite lookup, as plain folders do.
            jsonDeserializationContext.deserialize(jsonObject.getAsJsonObject("venues_folder"), VenuesFolderNode::class.java)

        } else {
            // An object with none of the known keys yields null at once, skipping both the
            // visibility check and the icon save.
            return content
        }

        // Items without tags count as visible. Example: a Page whose tags report the hide-on-app
        // marker ends up null, while the same page with null tags keeps its value and has its icon
        // saved.
        if (content?.tags == null || !content.tags!!.hasHideOnAppTag()) {
            FileManager.saveSquareImage(content!!.icon)
        } else {
            // Hidden items are discarded by returning null instead of the deserialized object.
            content = null
        }
        return content
    }
}
