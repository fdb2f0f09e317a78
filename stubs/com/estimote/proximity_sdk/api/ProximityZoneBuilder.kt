// Stand-in for the Estimote Proximity SDK (not served by any registry here): builds a zone for a tag with its enter, exit and context-change actions.
package com.estimote.proximity_sdk.api

class ProximityZoneBuilder {
    private var tag: String? = null
    private var range = 1.0
    private var onEnter: (ProximityZoneContext) -> Unit = {}
    private var onExit: (ProximityZoneContext) -> Unit = {}
    private var onContextChange: (Set<ProximityZoneContext>) -> Unit = {}

    fun forTag(tag: String) = apply { this.tag = tag }
    fun inCustomRange(distanceInMeters: Double) = apply { range = distanceInMeters }
    fun onEnter(action: (ProximityZoneContext) -> Unit) = apply { onEnter = action }
    fun onExit(action: (ProximityZoneContext) -> Unit) = apply { onExit = action }
    fun onContextChange(action: (Set<ProximityZoneContext>) -> Unit) = apply { onContextChange = action }

    fun build() = ProximityZone(checkNotNull(tag) { "A zone needs a tag" }, range, onEnter, onExit, onContextChange)
}
