/*
 * Persists a directory Recipe: its html body, css and pdf URLs and the cssFileCache string are
 * copied one to one, and shared directory fields go into an embedded BaseDirectoryContentRealm.
 * createRealmInstance fills this instance and returns it; detachRealmInstance builds a new Recipe.
 */
package de.zenvevan.services.database.models.directory

import de.zenvevan.data.directory.Recipe
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

@RealmClass
open class RecipeRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("directory_content") var directoryContent: BaseDirectoryContentRealm? = null,
    var html: String? = null,
    var cssUrl: String? = null,
    var cssFileCache: String? = null,
    var pdfUrl: String? = null
) : RealmObject(), RealmPersistable<Recipe, RecipeRealm> {

    override fun createRealmInstance(referenceObject: Recipe): RecipeRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        directoryContent = BaseDirectoryContentRealm().createRealmInstance(referenceObject)
        html = referenceObject.html
        cssUrl = referenceObject.cssUrl
        // cssFileCache is copied as given in both directions; nothing in this class fills or
        // clears it, so it holds whatever the Recipe carried when saved.
        cssFileCache = referenceObject.cssFileCache
        pdfUrl = referenceObject.pdfUrl
        return this
    }

    override fun detachRealmInstance(): Recipe {
        val recipe = Recipe()
        recipe.id = id
        recipe.baseId = baseId
        recipe.detachBaseRealmInstance(directoryContent)
        recipe.html = html
        recipe.cssUrl = cssUrl
        recipe.cssFileCache = cssFileCache
        recipe.pdfUrl = pdfUrl
        return recipe
    }
}
