/*
 * Consumes a back press through WebView history, returning whether it was handled.
 */
package de.zenvevan.extensions

import android.webkit.WebView

fun WebView.handleBackPressed(): Boolean {
	val canHandled = this.canGoBack()
	if (canHandled) goBack()
	return canHandled
}
