package de.zenvevan.extensions

import androidx.core.graphics.ColorUtils

/**
 * True for a colour value (not a resource id) on which light content reads better.
 */
fun Int.isDarkColor(): Boolean = ColorUtils.calculateLuminance(this) < 0.5
