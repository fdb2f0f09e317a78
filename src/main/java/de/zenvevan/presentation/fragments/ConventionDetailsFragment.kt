/*
 * Fills the shared details screen with the convention selected in ConventionManager: its title,
 * images and videos, date range and HTML text, plus call, map and website buttons added in that
 * order. The base class supplies the screen and calls back through getSelectedObject and updateUI.
 */
package de.zenvevan.presentation.fragments

import de.zenvevan.R
import de.zenvevan.data.Convention
import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.managers.ConventionManager
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall
import de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory.DetailsButtonWebsiteFactory
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.UtilsDate

class ConventionDetailsFragment : BaseDetailsFragment<Convention>() {

    override fun getSelectedObject(): Convention?
        = ConventionManager.getSelectedConvention()

    override fun updateUI(selectedObject: Convention?) {
        if (selectedObject == null) {
            return
        }
        setTitle(selectedObject.getTitle())
        setMediaOnGalleryView(selectedObject.images, selectedObject.videos, selectedObject.getTitle())
        // The !! calls require the base class to have set its info and button views before
        // updateUI runs; the date range is formatted from start and end.
        mDetailsScreenInfoView!!.setTimeText(UtilsDate.formatConventionDateRange(selectedObject.start, selectedObject.end))
        loadDetailsHtmlTextOnWebView(selectedObject.getText())
        // The call button labels the convention's phone number with the convention title.
        mDetailsButtonsView!!.addButton(DetailsButtonCall(PhoneNumber(selectedObject.getTitle(), selectedObject.phone)))
        mDetailsButtonsView!!.addButtonMap(selectedObject.latitude, selectedObject.longitude, ApplicationProvider.context().getString(R.string.map))
        mDetailsButtonsView!!.addButton(DetailsButtonWebsiteFactory.create(selectedObject.website))
    }
}
