/*
 * Event carrying the BeaconZone that was entered, for its subscribers.
 */
package de.zenvevan.utils.events

import de.zenvevan.data.beacons.BeaconZone

class BeaconZoneEnteredEvent(val beaconZone: BeaconZone)
