package de.zenvevan.presentation.components.model.brandInfo

import de.zenvevan.data.ApplicationInfo
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.user.User
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.utils.UserStayCountDownFormatter

// Factory class used for creating the BrandInfoItem(s) of a brand folder
class BrandInfoItemFactory {

    /**
     * One node per child of the folder, in the folder's order.
     */
    fun create(folder: DirectoryFolder): Collection<BrandInfoItem> {
        return folder.children.map { createNode(it) }
    }

    /**
     * The root screen adds to the folder's nodes the brand's header image, the count-down to the
     * user's next stay and the imprint, each only when there is something to show.
     */
    fun createRootBrandFolder(folder: DirectoryFolder, applicationInfo: ApplicationInfo?, user: User?): Collection<BrandInfoItem> {
        val items = ArrayList<BrandInfoItem>()

        applicationInfo?.images?.firstOrNull()?.twoToOne_L?.let {
            items.add(BrandInfoItemHeader(it))
        }

        UserStayCountDownFormatter().createForBrand(user)?.let {
            items.add(BrandInfoItemStayCountDown(it))
        }

        items.addAll(create(folder))

        applicationInfo?.imprintUrl?.let {
            items.add(BrandInfoImprint())
        }

        return items
    }

    private fun createNode(content: BaseDirectoryContent): BrandInfoItemNode {
        return BrandInfoItemNode(content.images?.firstOrNull()?.oneToOne_L, content.title, content)
    }
}
