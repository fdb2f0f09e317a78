package de.zenvevan.presentation.fragments

import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.models.directory.RecipeRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryRecipeRealm
import io.realm.Realm
import io.realm.kotlin.deleteFromRealm

/**
 * Realm transaction that stores the recipe and then adds or removes its favorite row, which uses
 * the recipe id as its key.
 */
internal class DirectoryRecipeFavoriteTransaction(private val baseFavorite: BaseFavorite<*, *, *>, private val pojoObject: FavoriteContent, private val isFavorite: Boolean) : Realm.Transaction {

	override fun execute(realm: Realm) {
		// Persist the content in its own table
		realm.insertOrUpdate((pojoObject as Recipe).convertToRealm(RecipeRealm::class.java))

		// Update favorite state in the favorite table

		// Get the favorite id
		val favoriteId = pojoObject.id

		// If favorite, create it. Otherwise, delete
		if (isFavorite) {
			// The favorite row reuses the content id, so favoriting the same recipe twice upserts
			// one row instead of adding a duplicate.
			FavoriteDirectoryRecipeRealm().apply {
				id = favoriteId
			}.also {
				realm.insertOrUpdate(it)
			}
		} else {
			// Unfavoriting an id that has no favorite row does nothing.
			DBFind.byPrimaryKey(realm, FavoriteDirectoryRecipeRealm::class.java, favoriteId)?.also {
				it.deleteFromRealm()
			}
		}
	}

}
