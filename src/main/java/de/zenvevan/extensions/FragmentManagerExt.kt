/*
 * Builds a fragment by class name through the manager's fragment factory.
 */
package de.zenvevan.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Helper extension to instantiate a fragment
 */

fun FragmentManager.instantiate(className: String, bundle: Bundle?): Fragment {
    // Going through fragmentFactory means a custom factory set on this manager is honoured.
    val instance = fragmentFactory.instantiate(Fragment::class.java.classLoader, className)
    // A null bundle leaves the new fragment's arguments unset.
    if (bundle != null) {
        instance.arguments = bundle
    }
    return instance
}
