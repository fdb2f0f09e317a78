/*
 * Models an offer folder whose children may themselves be folders. A companion helper turns such a
 * tree into a flat list of non-folder contents, kept in depth-first order.
 */
package de.zenvevan.data.offer

import de.zenvevan.data.BaseObjects

class OfferFolder : BaseOfferContent() {
    var children: ArrayList<BaseOfferContent> = arrayListOf<BaseOfferContent>()
        set

    companion object {
        // Recursively replaces every folder with its contents
        fun getFlattenedChildren(children: ArrayList<BaseOfferContent>?): List<BaseOfferContent>? {
            // A null list gives null, while an empty list gives an empty list.
            if (children == null) {
                return null
            }
            val flattenedContents = arrayListOf<BaseOfferContent>()
            for (child in children) {
                // Folders are recognised by objectType rather than by class and then cast, so [A,
                // F[B, F2[C]], D] flattens to [A, B, C, D].
                if (child.objectType === BaseObjects.OBJECT_TYPE.OFFER_FOLDER) {
                    val subFolderChildren: List<BaseOfferContent>? =
                        getFlattenedChildren((child as OfferFolder).children)
                    if (subFolderChildren != null) {
                        flattenedContents.addAll(subFolderChildren)
                    }
                } else {
                    flattenedContents.add(child)
                }
            }
            return flattenedContents
        }
    }

    init {
        // This tag is what getFlattenedChildren checks to recurse into a folder.
        objectType = BaseObjects.OBJECT_TYPE.OFFER_FOLDER
    }
}
