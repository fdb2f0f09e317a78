/*
 * Binds BaseFavorite's three type parameters to Document, DocumentRealm and
 * FavoriteDirectoryDocumentRealm; it adds no members.
 */
package de.zenvevan.data.favorite

import de.zenvevan.data.directory.Document
import de.zenvevan.services.database.models.directory.DocumentRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryDocumentRealm

class FavoriteDirectoryDocument : BaseFavorite<Document, DocumentRealm, FavoriteDirectoryDocumentRealm>()
