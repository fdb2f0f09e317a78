/*
 * Builds the booking details header from a data-bound layout inflated into this view. setup fills
 * in the title, the HTML description and the image gallery. The confirm layout and the
 * confirmation text are shown separately, through their own setters.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import de.zenvevan.R
import de.zenvevan.data.ImageSet
import de.zenvevan.databinding.BookingDetailsHeaderViewBinding
import de.zenvevan.presentation.components.views.gallery.models.DetailsGalleryPageItemsFormatter
import de.zenvevan.utils.UtilsGUI

/**
 * Header of the booking details list: gallery, title, place, description and the reservation
 * confirm/cancel buttons.
 */
class BookingDetailsHeaderView(context: Context) : LinearLayout(context) {

    /**
     * attachToRoot is true, so the layout becomes a child of this view and the findViewById calls
     * below find its views.
     */
    val binding: BookingDetailsHeaderViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.booking_details_header_view, this, true)

    fun setup(title: String?, text: String?, images: ArrayList<ImageSet>?) {
        findViewById<TextView>(R.id.booking_details_title).text = title
        val webView = findViewById<WebView>(R.id.booking_details_text)
        // The web view is hidden when there is no text, but the text is still loaded into it.
        webView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(webView, text)
        binding.detailsImagesGallery.loadPageItems(DetailsGalleryPageItemsFormatter().create(images, null))
    }

    fun setConfirmLayoutVisibility(visibility: Int) {
        // Takes a View visibility constant such as View.GONE.
        findViewById<View>(R.id.reservation_confirm_layout).visibility = visibility
    }

    fun setConfirmationText(text: String) {
        findViewById<TextView>(R.id.reservation_confirmation_text).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }
}
