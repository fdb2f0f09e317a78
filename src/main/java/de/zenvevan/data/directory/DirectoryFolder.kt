/*
 * Folder node of the directory tree that holds its entries in a mutable list and sets its object
 * type to folder in both constructors. The companion's recursive walk turns a nested folder tree
 * into one flat list of leaf entries. Folder nodes are dropped from that list, and each leaf is
 * stamped with its enclosing folder title for search.
 */
package de.zenvevan.data.directory

import de.zenvevan.data.BaseObjects

class DirectoryFolder : BaseDirectoryContent {
    var children: ArrayList<BaseDirectoryContent>

    constructor(children: ArrayList<BaseDirectoryContent>) : super() {
        objectType = BaseObjects.OBJECT_TYPE.FOLDER
        this.children = children
    }

    constructor() : super() {
        objectType = BaseObjects.OBJECT_TYPE.FOLDER
        this.children = arrayListOf()
    }

    val childrenCount: Int
        get() = children.size

    fun hasChildren(): Boolean {
        return children.isNotEmpty()
    }

    companion object {
        // Recursively flattens nested folders; each non-folder item gets the title of its direct parent folder
        fun getFlattenedChildrenWithParentName(children: ArrayList<BaseDirectoryContent>?, parentName: String?): ArrayList<BaseDirectoryContent>? {
            if (children == null) {
                return null
            }

            val flattenedChildren = arrayListOf<BaseDirectoryContent>()
            for (child in children) {
                // The cast holds because both constructors set this type on every DirectoryFolder,
                // and the folder's title becomes the parent name one level down.
                if (child.objectType == BaseObjects.OBJECT_TYPE.FOLDER) {
                    val children = (child as DirectoryFolder).children
                    val nestedFolderChildren = getFlattenedChildrenWithParentName(children, child.title)
                    if (nestedFolderChildren != null) {
                        flattenedChildren.addAll(nestedFolderChildren)
                    }
                } else {
                    // Example: folder A holding folder B holding item x yields [x] with
                    // parentFolderName "B". Leaves at the top level get the caller's parentName,
                    // which may be null, and the entry itself is changed in place.
                    child.parentFolderName = parentName
                    flattenedChildren.add(child)
                }
            }

            return flattenedChildren
        }
    }
}
