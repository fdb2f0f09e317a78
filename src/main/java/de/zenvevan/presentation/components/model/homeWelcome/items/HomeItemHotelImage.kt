/*
 * Shows the header row of the home list, with an image, a title, an optional stay line and, when
 * enabled, the current weather. Binding loads imageUrl into the header image with Picasso and
 * hides the stay text when staysFormatted is null or empty. Only when weatherEnabled is true does
 * it refresh the weather view from HotelManager's weather URL and attach that view's details click
 * handler. The row listener passed to bind is not used.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items

import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.HomeItem

import kotlinx.android.synthetic.main.welcome_home_header_hotel_image.view.*

class HomeItemHotelImage(
    var imageUrl: String?,
    var title: String?,
    var weatherEnabled: Boolean = false,
    var staysFormatted: String? = null
): HomeItem() {

    override fun getViewHolderType(): ViewHolderType = ViewHolderType.HEADER_IMAGE

    class ViewHolder(parent: ViewGroup) : GenericViewHolder<HomeItemHotelImage>(parent, R.layout.welcome_home_header_hotel_image) {
        override fun bind(item: HomeItemHotelImage, listener: ((HomeItemHotelImage) -> Unit)?) {
            itemView.apply {
                Picasso.get().load(item.imageUrl).into(itemView.welcome_header_image)
                itemView.welcome_header_title.text = item.title

                welcome_header_stay.apply {
                    text = item.staysFormatted ?: ""
                    // Both null and an empty string give GONE, so a blank stay line takes up no
                    // space.
                    visibility = if (item.staysFormatted.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                if (item.weatherEnabled) {
                    welcome_current_weather_view.refresh(HotelManager.getWeatherUrl())
                    welcome_current_weather_view.setClickListenerForDetailsScreen()
                }
            }
        }
    }
}
