/*
 * Converts a directory tree to and from Realm. createRealmInstance walks the folder's children in
 * order, stamps each with its position and the folder's type, and sorts it into the list for its
 * class. Nested folders recurse the same way, so one call builds the whole subtree.
 * detachRealmInstance gathers all lists back into one child list sorted by orderIndex.
 */
package de.zenvevan.services.database.models.directory

import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.Document
import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.directory.VenuesFolderNode
import de.zenvevan.data.directory.Website
import de.zenvevan.services.database.extensions.detachBaseRealmInstance
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.models.RealmPersistable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.RealmField

/**
 * A directory folder. Realm lists hold one type each, so the children are kept in one list per
 * content type; each child's orderIndex is its position in the folder, which restores the order
 * when the folder is read back. Children take the folder's directory type.
 */
@RealmClass
open class DirectoryFolderRealm(
    @PrimaryKey var id: Long = 0,
    var baseId: String? = null,
    @RealmField("directory_content") var directoryContent: BaseDirectoryContentRealm? = null,
    var folders: RealmList<DirectoryFolderRealm> = RealmList(),
    var pages: RealmList<PageRealm> = RealmList(),
    var recipes: RealmList<RecipeRealm> = RealmList(),
    var websites: RealmList<WebsiteRealm> = RealmList(),
    var pcCaddiePages: RealmList<PcCaddiePageRealm> = RealmList(),
    var documents: RealmList<DocumentRealm> = RealmList(),
    var venuesFolders: RealmList<VenuesFolderNodeRealm> = RealmList()
) : RealmObject(), RealmPersistable<DirectoryFolder, DirectoryFolderRealm> {

    /**
     * Changes the children of referenceObject in place, so the caller sees their new orderIndex
     * and directoryType afterwards.
     */
    override fun createRealmInstance(referenceObject: DirectoryFolder): DirectoryFolderRealm {
        id = referenceObject.id
        baseId = referenceObject.baseId
        directoryContent = BaseDirectoryContentRealm().createRealmInstance(referenceObject)
        // Fresh lists, so reusing an instance does not keep earlier children.
        folders = RealmList()
        pages = RealmList()
        recipes = RealmList()
        websites = RealmList()
        pcCaddiePages = RealmList()
        documents = RealmList()
        venuesFolders = RealmList()
        referenceObject.children.forEachIndexed { index, child ->
            child.orderIndex = index
            // Set before the child is converted, so the value is stored. A child folder then
            // passes the same type on to its own children, down the whole tree.
            child.directoryType = referenceObject.directoryType
            // Branches are tried in order, so a child matching several types goes only to the
            // first matching list. A child matching none is not stored.
            when (child) {
                is DirectoryFolder -> folders.add(DirectoryFolderRealm().createRealmInstance(child))
                is Page -> pages.add(PageRealm().createRealmInstance(child))
                is Recipe -> recipes.add(RecipeRealm().createRealmInstance(child))
                is Website -> websites.add(WebsiteRealm().createRealmInstance(child))
                is PcCaddiePage -> pcCaddiePages.add(PcCaddiePageRealm().createRealmInstance(child))
                is Document -> documents.add(DocumentRealm().createRealmInstance(child))
                is VenuesFolderNode -> venuesFolders.add(VenuesFolderNodeRealm().createRealmInstance(child))
            }
        }
        return this
    }

    override fun detachRealmInstance(): DirectoryFolder {
        // Worked order: children page, folder, page get indices 0, 1, 2 and are stored as folders
        // [1] and pages [0, 2]. Merged, they read 1, 0, 2, and the sort restores 0, 1, 2.
        val children = ArrayList<BaseDirectoryContent>()
        children.addAll(folders.detachRealmList())
        children.addAll(pages.detachRealmList())
        children.addAll(recipes.detachRealmList())
        children.addAll(websites.detachRealmList())
        children.addAll(pcCaddiePages.detachRealmList())
        children.addAll(documents.detachRealmList())
        children.addAll(venuesFolders.detachRealmList())
        // sortBy is stable, so equal indices keep the order of the lists above.
        children.sortBy { it.orderIndex }

        val directoryFolder = DirectoryFolder(children)
        directoryFolder.id = id
        directoryFolder.baseId = baseId
        // Restores the folder's own content fields from the embedded content; the children are
        // already set through the constructor.
        directoryFolder.detachBaseRealmInstance(directoryContent)
        return directoryFolder
    }
}
