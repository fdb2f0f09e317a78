package de.zenvevan.presenters

import de.zenvevan.R
import de.zenvevan.managers.BuffetManager
import de.zenvevan.presentation.fragments.dialogs.BuffetAllergensDialog

/**
 * Buffet allergen fragment Presenter.
 *
 */
class BuffetAllergensPresenter
/**
 * Constructor.
 *
 * @param view Buffet allergens view.
 */
(private var view: BuffetAllergensDialog) : BasePresenter() {

    /**
     * Get info sections from voting config and populate them on the view.
     */
    fun getSectionsData() {
        val votingConfig = BuffetManager().getVotingConfigFromDB()
        // With no stored voting config nothing is added, and section types other than the two
        // constants are ignored.
        votingConfig?.infoSections?.forEach { section ->
            when {
                section.type == INFO_TYPE_TEXT -> view.addTextSection(section)
                section.type == INFO_TYPE_IMAGE_LIST -> when {
                    // Image lists use the tablet layout when R.bool.is_tablet is true.
                    view.resources.getBoolean(R.bool.is_tablet) -> view.addImageSectionTablet(section)
                    else ->  view.addImageSectionPhone(section)
                }
            }
        }
    }

    companion object {
        const val INFO_TYPE_TEXT = "text"
        const val INFO_TYPE_IMAGE_LIST = "image_list"
    }
}
