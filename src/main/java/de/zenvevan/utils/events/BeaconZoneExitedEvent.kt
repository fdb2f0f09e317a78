/*
 * Event carrying the BeaconZone that was exited, for its subscribers.
 */
package de.zenvevan.utils.events

import de.zenvevan.data.beacons.BeaconZone

class BeaconZoneExitedEvent(val beaconZone: BeaconZone)
