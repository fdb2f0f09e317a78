/*
 * Binds one beacon zone to a row: Picasso loads its thumbUrl into the image view, its tag fills
 * nameTxt, and a row tap calls the listener with that zone.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.presentation.components.views.CustomFontTextView

class BeaconsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(beaconZone: BeaconZone, listener: (BeaconZone) -> Unit) = with(itemView) {
        // Picasso loads in the background, so the image can appear after the name text is set.
        Picasso.get().load(beaconZone.thumbUrl).into(itemView.findViewById<ImageView>(R.id.image))
        val nameTxt = itemView.findViewById<CustomFontTextView>(R.id.nameTxt)
        nameTxt.text = beaconZone.tag
        itemView.setOnClickListener {
            listener(beaconZone)
        }
    }
}
