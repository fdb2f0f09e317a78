/*
 * Response model holding a list of BeaconZone entries that has no default and must be supplied.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.beacons.BeaconZone

class BeaconZonesRestResponse (
    var beacons: ArrayList<BeaconZone>
) : BaseRestResponse()
