/*
 * Opens a fragment transaction, lets the caller fill it, and commits it when asked.
 */
package de.zenvevan.extensions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

fun FragmentActivity.supportFragmentTransaction(
    autocommit: Boolean = true,
    func: FragmentTransaction.() -> Unit
) =
    with(supportFragmentManager.beginTransaction()) {
        func()
        // Empty transactions are never committed; with autocommit false the caller must commit
        // inside func.
        if (autocommit && !isEmpty) commitAllowingStateLoss()
    }
