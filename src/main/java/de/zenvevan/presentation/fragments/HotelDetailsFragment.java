/*
 * Details screen for the hotel currently selected in HotelManager. updateUI fills the title, image
 * gallery, HTML description, map button, a call button for the first phone number and a website
 * button.
 */
package de.zenvevan.presentation.fragments;

import de.zenvevan.data.hotel.Hotel;
import de.zenvevan.data.hotel.PhoneNumber;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonWebsite;

import java.util.ArrayList;

public class HotelDetailsFragment extends BaseDetailsFragment<Hotel> {

    @Override
    public Hotel getSelectedObject() {

        return HotelManager.INSTANCE.getSelectedHotel();
    }

    @Override
    public void updateUI(Hotel id) {

        // The argument is not read; the hotel always comes from the manager, and nothing is drawn
        // when none is selected.
        Hotel hotel = HotelManager.INSTANCE.getSelectedHotel();
        if(hotel == null) {

            return;
        }

        setTitle(hotel.getTitle());
        setMediaOnGalleryView(hotel.getImages(), null, hotel.getTitle());
        loadDetailsHtmlTextOnWebView(hotel.getDescription());
        mDetailsButtonsView.addButtonMap(hotel.getLatitude(), hotel.getLongitude(), hotel.getCity());

        ArrayList<PhoneNumber> phoneNumbers = hotel.getPhoneNumbers();
        // Only the first phone number gets a call button; with no numbers there is no call button.
        if(phoneNumbers != null && !phoneNumbers.isEmpty()) {

            mDetailsButtonsView.addButton(new DetailsButtonCall(phoneNumbers.get(0)));
        }

        // The website button is added in every case, without checking the value.
        mDetailsButtonsView.addButton(new DetailsButtonWebsite(hotel.getWebsite()));
    }
}
