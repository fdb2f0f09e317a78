/*
 * Adapts CustomSectionedGridAdapter to hotels. updateDataSet turns each HotelsGroup into a section
 * titled with the group's name. Each grid cell is the hotel_item_view layout, showing the title,
 * the locality and an image. The number of columns is fixed from isActionBarDisplayed when the
 * adapter is created.
 */
package de.zenvevan.presentation.components.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.squareup.picasso.Picasso
import de.zenvevan.R
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.hotel.HotelsGroup

/**
 * The participating hotels, one section per group. Without an action bar (tablet landscape) the
 * screen is wide enough for two hotels per row.
 */
class HotelListAdapter(activity: Activity, isActionBarDisplayed: Boolean) : CustomSectionedGridAdapter<Hotel>(activity) {

    /**
     * One column with the action bar and two without. It is a val, so showing a different number
     * of columns needs a new adapter.
     */
    override val numberOfColumns: Int = if (isActionBarDisplayed) 1 else 2

    fun updateDataSet(hotelsGroups: ArrayList<HotelsGroup>) {
        setSections(hotelsGroups.map { Section(it.name, it.hotels) })
    }

    override fun createItemView(parent: ViewGroup): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.hotel_item_view, parent, false).root

    override fun bindItemView(itemView: View, item: Hotel) {
        itemView.findViewById<TextView>(R.id.hotel_title).text = item.title
        itemView.findViewById<TextView>(R.id.hotel_locality).text = item.locality
        val imageView = itemView.findViewById<ImageView>(R.id.hotel_image)
        val imageUrl = item.icon?.twoToOne_M
        // A missing or empty twoToOne_M URL clears the image, so a recycled cell does not show an
        // earlier hotel's picture.
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            Picasso.get().load(imageUrl).into(imageView)
        }
    }
}
