/*
 * Binds BaseFavorite's three type parameters to Recipe, RecipeRealm and
 * FavoriteDirectoryRecipeRealm; it adds no members.
 */
package de.zenvevan.data.favorite

import de.zenvevan.data.directory.Recipe
import de.zenvevan.services.database.models.directory.RecipeRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryRecipeRealm

class FavoriteDirectoryRecipe : BaseFavorite<Recipe, RecipeRealm, FavoriteDirectoryRecipeRealm>()
