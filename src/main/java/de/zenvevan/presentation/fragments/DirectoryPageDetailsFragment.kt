package de.zenvevan.presentation.fragments

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.directory.Page
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteDirectoryPage
import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonBooking
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonEmail
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite
import de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory.DetailsButtonWebsiteFactory
import de.zenvevan.utils.StringUtils
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBFavoriteManager

/**
 * Details screen for a directory Page: it shows title, media and html text, and builds the map,
 * booking, call, email, website and favorite buttons.
 */
class DirectoryPageDetailsFragment : BaseDetailsFragment<Page>() {

    /*
     * Override Methods
     */

    override fun getSelectedObject(): Page? {
        // A null selection gives null, but a non-null selection that is not a Page throws
        // ClassCastException, unlike the "is" checks in the sibling fragments.
        return DirectoryManager.selectedBaseContent as Page?
    }

    override fun updateUI(selectedObject: Page?) {
        // If selected is null, return and no need to set UI
        if (selectedObject == null) {
            return
        }

        // Set title
        setTitle(selectedObject.title)

        // Set media
        setMediaOnGalleryView(selectedObject.images, selectedObject.videos, selectedObject.title)

        // Set text
        loadDetailsHtmlTextOnWebView(selectedObject.text)

        // Setup the booking view for the selected object
        val bookableSelectedObject = selectedObject as BookableContent
        // This one booking button instance feeds both the floating action button and the buttons
        // list below, so both follow the same isValid result.
        val detailsButtonBooking = DetailsButtonBooking(bookableSelectedObject)
        setupBookingFloatingActionButton(detailsButtonBooking.isValid, bookableSelectedObject)

        // Add our buttons to the detail buttons view
        mDetailsButtonsView.apply {
            // Create new details button for map
            addButtonMap(selectedObject.latitude, selectedObject.longitude, StringUtils.formatPlaceNameString(selectedObject.place, selectedObject.placeName))

            // Create add details button for booking
            addButton(detailsButtonBooking)

            // Create add details button for calling
            addButton(DetailsButtonCall(PhoneNumber(selectedObject.title, selectedObject.phone)))

            // Create add details button for emailing
            addButton(DetailsButtonEmail(selectedObject.email))

            // Create add details button for website
            addButton(DetailsButtonWebsiteFactory.create(selectedObject.website))

            // Create add details button for favorite
            addButton(DetailsButtonFavorite(selectedObject, object : DetailsButtonFavorite.FavoriteButtonActionListener {
                override fun updateObjectForFavoriteState(shouldFavorite: Boolean) {
                    // Persist the favorite state in the background
                    val baseFavorite: BaseFavorite<*, *, *> = FavoriteDirectoryPage()
                    // The Realm instance is created inside the single background writer thread
                    // because Realm instances are confined to the thread that opened them. Writes
                    // run in the order they were requested. The UI thread does not wait for
                    // the write.
                    DBFavoriteManager.writeExecutor.execute {
                        DBFavoriteManager().realm.useTransaction(DirectoryPageFavoriteTransaction(baseFavorite, selectedObject, shouldFavorite))
                    }
                    // Delegation runs right away, so listeners may see the new state before the
                    // background write has finished.
                    shouldDelegateFavoriteChanges(shouldFavorite, selectedObject)
                }
            }))
        }
    }
}
