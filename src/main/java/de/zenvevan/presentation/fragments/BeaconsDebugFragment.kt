/*
 * Shows a live debug list of the beacon zones currently entered, driven by EventBus events. The
 * subscription starts when the view is created and ends when it is destroyed, so the handlers that
 * push into the adapter only run while the list exists. Each event changes the fragment's own list
 * and hands the whole list to the adapter again. Tapping an entry opens DeepLinksActivity with
 * that zone's resource as the intent data.
 */
package de.zenvevan.presentation.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.presentation.DeepLinksActivity
import de.zenvevan.presentation.components.adapters.BeaconDebugRecyclerViewAdapter
import de.zenvevan.utils.events.BeaconZoneEnteredEvent
import de.zenvevan.utils.events.BeaconZoneExitedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BeaconsDebugFragment: BaseFragment() {

    /**
     * Held on the fragment rather than the view, so entries survive view recreation, and the same
     * zone may appear more than once.
     */
    private val beacons = ArrayList<BeaconZone>()
    private lateinit var beaconsAdapter: BeaconDebugRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            super.createFragmentView(R.layout.beacons_debug_fragment, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)

        // The click callback passes the tapped zone to handleDeepLink.
        beaconsAdapter = BeaconDebugRecyclerViewAdapter(context) {handleDeepLink(it)}
        requireView().findViewById<RecyclerView>(R.id.beaconsRecyclerView).adapter = beaconsAdapter
        requireView().findViewById<RecyclerView>(R.id.beaconsRecyclerView).layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun handleDeepLink(beaconZone: BeaconZone) {
        val beaconZoneUrl = beaconZone.resource?: ""
        val startIntent = Intent(context, DeepLinksActivity::class.java)
        startIntent.data = Uri.parse(beaconZoneUrl)
        // Nothing is started when the fragment has no context.
        context?.startActivity(startIntent)
    }

    @Subscribe
    fun onEvent(beaconZoneEnteredEvent : BeaconZoneEnteredEvent) {
        beacons.add(beaconZoneEnteredEvent.beaconZone)
        beaconsAdapter.updateDataset(beacons)
    }

    @Subscribe
    fun onEvent(beaconZoneExitedEvent : BeaconZoneExitedEvent) {
        // Only the first equal entry is removed, so a zone entered twice stays listed after a
        // single exit.
        beacons.remove(beaconZoneExitedEvent.beaconZone)
        beaconsAdapter.updateDataset(beacons)
    }



}
