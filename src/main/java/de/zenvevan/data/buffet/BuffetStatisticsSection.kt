/*
 * A Serializable group of statistics items; items has no default and must be passed, while the
 * section name is optional.
 */
package de.zenvevan.data.buffet

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BuffetStatisticsSection(
    @SerializedName("section")
    var section: String? = null,
    @SerializedName("items")
    var items: List<BuffetStatisticsItem>
):Serializable
