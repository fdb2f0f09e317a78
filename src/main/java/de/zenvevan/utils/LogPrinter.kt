/*
 * Writes a value at debug level under a tag, with null logged as "null".
 */
package de.zenvevan.utils

import timber.log.Timber

object LogPrinter {

    @JvmStatic
    fun print(tag: String, message: Any?) {
        Timber.tag(tag).d(message.toString())
    }
}
