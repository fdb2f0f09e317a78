// Stand-in for the Estimote Proximity SDK (not served by any registry here): the beacon that put the device in a zone, with the attachments it carries.
package com.estimote.proximity_sdk.api

data class ProximityZoneContext(val deviceId: String, val tag: String, val attachments: Map<String, String>)
