/*
 * Slices lists within bounds, removes matching elements across Android versions, and gives the
 * last index or -1.
 */
package de.zenvevan.extensions

import android.os.Build

fun <T> List<T>.createSafeSublist(toIndex: Int, fromIndex: Int = 0): List<T> {
    val listSize = this.size
    // Clamps only the end: with size 3 and toIndex 5 the slice is subList(0, 3); fromIndex must
    // still be within 0 and that end.
    val toIndexMinMax: Int = if (listSize <= toIndex) {
        listSize
    } else {
        toIndex
    }

    return subList(fromIndex, toIndexMinMax)
}

fun <T> ArrayList<T>.removeElementIf(removeFilterRule: (current: T) -> Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        removeIf { removeFilterRule(it) }
    } else {
        // Before Android N, matching elements are collected first and then removed together.
        removeAll(filter { removeFilterRule(it) })
    }
}

val <T> ArrayList<T>?.indexOfLastItem: Int
    get() = if (this != null && isNotEmpty()) {
        size.minus(1)
    } else {
        -1
    }
