/*
 * Shows the details of the offer held in OfferManager.selectedOffer: title, gallery media, HTML
 * text, a floating booking action and a row of action buttons for map, booking, call, email,
 * website and favorite. updateUI fills all of these from one offer, which must also be
 * BookableContent and FavoriteContent because it is cast to both. The favorite button's listener
 * writes the offer and a favorite marker record to Realm on DBFavoriteManager's write executor,
 * then passes the new state on through shouldDelegateFavoriteChanges.
 */
package de.zenvevan.presentation.fragments

import de.zenvevan.data.BaseObjects
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.data.offer.Offer
import de.zenvevan.managers.OfferManager
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonBooking
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonEmail
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite
import de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory.DetailsButtonWebsiteFactory
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.favorite.FavoriteOfferRealm
import de.zenvevan.services.database.models.offer.OfferRealm
import de.zenvevan.utils.StringUtils
import io.realm.Realm
import io.realm.kotlin.deleteFromRealm

/**
 * OfferDetailsFragment
 *
 * This fragment is responsible for the offer details screen! It is responsible for showing all relevant information
 * for an offer and enables basic user interaction for the selected offer (booking, call, website ...)
 *
 * @see BaseDetailsFragment
 *
 */

class OfferDetailsFragment : BaseDetailsFragment<Offer>() {

    /**
     * Reads the shared selection from OfferManager, so this screen shows whatever offer was
     * selected there before it opened.
     */
    override fun getSelectedObject(): Offer? {
        return OfferManager.selectedOffer
    }

    override fun updateUI(selectedObject: Offer?) {
        // With no offer there is nothing to show, and the views keep their current content.
        if(selectedObject == null) return
        setTitle(selectedObject.getTitle())
        setMediaOnGalleryView(selectedObject.getImages(), selectedObject.getVideos(), selectedObject.getTitle())
        loadDetailsHtmlTextOnWebView(selectedObject.getText())
        val bookableContent = selectedObject as BookableContent

        // Setting action for booking
        val offerBookingButton = DetailsButtonBooking(bookableContent)
        // The floating booking action gets the same isValid result as the booking button, so both
        // follow one validity check.
        setupBookingFloatingActionButton(offerBookingButton.isValid, bookableContent)

        // Setting buttons
        mDetailsButtonsView
            .addButtonMap(selectedObject.latitude, selectedObject.longitude, StringUtils.formatPlaceNameString(selectedObject.getPlace(), selectedObject.getPlaceName()))
        mDetailsButtonsView.addButton(offerBookingButton)
        mDetailsButtonsView.addButton(DetailsButtonCall(PhoneNumber(selectedObject.getTitle(), selectedObject.getPhone())))
        mDetailsButtonsView.addButton(DetailsButtonEmail(selectedObject.getEmail()))
        mDetailsButtonsView.addButton(DetailsButtonWebsiteFactory.create(selectedObject.getWebsite()))
        mDetailsButtonsView.addButton(DetailsButtonFavorite(selectedObject as FavoriteContent, object: DetailsButtonFavorite.FavoriteButtonActionListener {
                override fun updateObjectForFavoriteState(isFavorite: Boolean) {
                    val offerContent = selectedObject as FavoriteContent
                    // Persist the offer and its favorite state in the background
                    DBFavoriteManager.writeExecutor.execute {
                        // Each write opens a realm from a new DBFavoriteManager on the executor
                        // thread, and one transaction covers both the offer upsert and the
                        // favorite change.
                        DBFavoriteManager().realm.useTransaction(Realm.Transaction {
                            // The offer itself is stored first, so the favorite record's id
                            // matches an offer that is in the database.
                            val persistable = (offerContent as Offer).convertToRealm(OfferRealm::class.java)
                            it.insertOrUpdate(persistable)
                            val id = offerContent.id
                            // For true, a FavoriteOfferRealm with the offer's id is upserted, so
                            // favoriting twice still leaves one record. For false, the record is
                            // deleted if found, and the safe call makes a missing record a no-op.
                            if (isFavorite) {
                                val favoriteRealm = FavoriteOfferRealm::class.java.newInstance()
                                favoriteRealm.id = id
                                it.insertOrUpdate(favoriteRealm)
                            } else {
                                DBFind.byPrimaryKey(it, FavoriteOfferRealm::class.java, id)?.deleteFromRealm()
                            }
                        })
                    }
                    // This runs right after the write is queued, without waiting for it, so
                    // delegates may see the change before it is stored.
                    shouldDelegateFavoriteChanges(isFavorite, selectedObject as BaseObjects)
                }
            }))
    }
}
