/*
 * Shows contact details for the hotel in HotelManager.checkedHotel: a header image, the title, a
 * map button with the formatted address, and a tappable row for each phone number and for the
 * website. onViewCreated looks up the two containers and then calls updateUI, which reads the
 * hotel once and passes it to the add methods. Those methods need detailsScreenButtonsView and
 * detailsCellsView to be assigned first. Phone and website rows are inflated from the same row
 * layout and appended to detailsCellsView in call order, so phone rows come before the website
 * row, and each tap also sends a tracking event through GAUtils.
 */
package de.zenvevan.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.ImageSet
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.extensions.loadDrawableImage
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.DetailsScreenButtonsView
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonMap
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils

class ContactFragment : BaseFragment(), FragmentBackHandlerInterface {

    /**
     * Receives the map button. It is assigned in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailsScreenButtonsView: DetailsScreenButtonsView
    /**
     * Container that phone and website rows are appended to, in the order they are added.
     */
    private lateinit var detailsCellsView: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = super.createFragmentView(R.layout.screen_contact, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GAUtils.trackScreenName("Contact Screen", lifecycleActivity)
        detailsScreenButtonsView = view.findViewById(R.id.details_buttons_view)
        detailsCellsView = view.findViewById(R.id.details_cells_view)
        // Runs last so that both containers looked up above are set before the add methods use
        // them.
        updateUI()
    }

    /**
     * Hands the back press to the host activity and reports it as handled; the cast requires the
     * host to be a BaseNavigationActivity and throws ClassCastException otherwise.
     */
    override fun couldHandleOnBackPressed(): Boolean {
        (lifecycleActivity as BaseNavigationActivity).backPressedFromFragment()
        return true
    }

    fun updateUI() {
        // With no checked hotel nothing is filled in and the layout keeps its default contents;
        // when a hotel is present, each call appends rows without clearing existing ones.
        val hotel = HotelManager.checkedHotel
        if (hotel != null) {
            setHotelImage(hotel.icon)
            val titleTextView = requireView().findViewById<CustomFontTextView>(R.id.titleTextView)
            titleTextView.text = hotel.title
            addHotelLocation(hotel)
            addPhoneNumbers(hotel)
            addWebsite(hotel)
        }
    }

    private fun addHotelLocation(hotel: Hotel) {
        // address2 gets its own line only when it has text, e.g. address1 "Main St 1", address2
        // "Floor 2", zip "12345", city "Town" gives "Main St 1\nFloor 2\n12345 Town", while a null
        // or empty address2 gives "Main St 1\n12345 Town".
        val hotelAddress: String = if (!hotel.address2.isNullOrEmpty()) {
            hotel.address1 + "\n" + hotel.address2 + "\n" + hotel.zip + " " + hotel.city
        } else {
            hotel.address1 + "\n" + hotel.zip + " " + hotel.city
        }
        val location = LatLng(hotel.latitude, hotel.longitude)
        detailsScreenButtonsView.addButton(DetailsButtonMap(location, hotelAddress))
    }

    private fun addWebsite(hotel: Hotel) {
        val website = hotel.website
        if (website != null) {
            // attachToRoot is false, so the row takes its layout params from detailsCellsView but
            // is attached only by the addView at the end.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.details_screen_button, detailsCellsView, false)
            val cell = binding.root as LinearLayout
            val detailsImageView = cell.findViewById<ImageView>(R.id.details_image)
            // The icon is set only while the fragment still has a context.
            context?.let { detailsImageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_www)) }
            val detailsTextView = cell.findViewById<CustomFontTextView>(R.id.details_text_view)
            detailsTextView.text = getString(R.string.website)
            // The click opens the page first and then logs the URL as the event label with value
            // 0.
            cell.setOnClickListener {
                Utils.browseWebPage(lifecycleActivity, website)
                GAUtils.trackObjectEvent(hotel, null, "Website button clicked", website, 0L)
            }
            detailsCellsView.addView(cell)
        }
    }

    private fun addPhoneNumbers(hotel: Hotel) {
        val phoneNumbers = hotel.phoneNumbers
        if (phoneNumbers != null) {
            // One row per entry, labelled with that entry's label; a null list adds no rows.
            for (phoneNumber in phoneNumbers) {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.details_screen_button, detailsCellsView, false)
                val cell = binding.root as LinearLayout
                val detailsImageView = cell.findViewById<ImageView>(R.id.details_image)
                detailsImageView.loadDrawableImage(R.drawable.icon_call)
                val detailsTextView = cell.findViewById<CustomFontTextView>(R.id.details_text_view)
                detailsTextView.text = phoneNumber.label
                cell.setOnClickListener {
                    // The tap only opens a confirmation dialog; the number is dialled and the
                    // event logged from the dialog's listener, which ignores the dialog and button
                    // arguments.
                    Utils.showDialogCallNumber(lifecycleActivity, phoneNumber, DialogInterface.OnClickListener { dialog, which ->
                        Utils.callNumber(lifecycleActivity, phoneNumber)
                        GAUtils.trackObjectEvent(hotel, null, "Phone button clicked", phoneNumber.label, 0L)
                    })
                }
                detailsCellsView.addView(cell)
            }
        }
    }

    private fun setHotelImage(hotelIcon: ImageSet?) {
        if (hotelIcon != null) {
            // Only the twoToOne_L URL is used; when it or the whole icon set is null, the view
            // keeps the visibility the layout gives it.
            hotelIcon.twoToOne_L?.let {
                val venueImage = requireView().findViewById<ImageView>(R.id.venue_image)
                venueImage.visibility = View.VISIBLE
                // Picasso loads the image asynchronously into the view that was just made visible.
                Picasso.get().load(it).into(requireView().findViewById<View>(R.id.venue_image) as ImageView)
            }
        }
    }
}
