/*
 * Lists beacon zones in a RecyclerView, one beacon_item row each. It hands the listener to every
 * BeaconsViewHolder, so a tap gives that zone back to the caller.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.extensions.inflate

import java.util.ArrayList

class BeaconDebugRecyclerViewAdapter(val context: Context?, val listener: (BeaconZone) -> Unit) :
    RecyclerView.Adapter<BeaconsViewHolder>() {

    /**
     * This list is public, and assigning it directly skips notifyDataSetChanged. Use updateDataset
     * so the rows are redrawn.
     */
    var beaconZones: ArrayList<BeaconZone> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeaconsViewHolder =
        BeaconsViewHolder(parent.inflate(R.layout.beacon_item))

    override fun getItemCount(): Int = beaconZones.size

    override fun onBindViewHolder(holder: BeaconsViewHolder, position: Int) =
        holder.bind(beaconZones[position], listener)

    fun updateDataset(newBeaconZones: ArrayList<BeaconZone>) {
        this.beaconZones = newBeaconZones
        notifyDataSetChanged()
    }
}
