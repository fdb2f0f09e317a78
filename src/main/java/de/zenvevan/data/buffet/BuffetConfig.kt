/*
 * Mutable buffet settings where every field has a default: texts and ids null, voting false, info
 * sections an empty list.
 */
package de.zenvevan.data.buffet

data class BuffetConfig(
    var startPageHtml: String? = null,
    var nextOccurrence: String? = null,
    var rankingId: Long? = null,
    var finishedText: String? = null,
    var alreadyFinishedText: String? = null,
    var votableByUser: Boolean? = false,
    var infoSections: ArrayList<BuffetInfoSection> = ArrayList()
)
