/*
 * Lets subclasses react to a deep link. handleDeepLinking copies the child filter and id extras
 * from the hosting activity's intent into fields, tags Crashlytics with the filter, and then calls
 * performDeepLinkAction.
 */
package de.zenvevan.presentation.fragments

import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class GenericDeepLinkingFragment : BaseFragment() {
    var filter: String? = null
    var objectId: String? = null

    fun handleDeepLinking() {
        lifecycleActivity?.intent?.let { intent ->
            filter = intent.getStringExtra("child.filter")
            objectId = intent.getStringExtra("child.id")

            filter?.let {
                FirebaseCrashlytics.getInstance().setCustomKey("Child Filter Key", it)
            }

            performDeepLinkAction()
        }
    }

    abstract fun performDeepLinkAction()

    /**
     * Only the id extra is removed, so the filter extra stays on the intent.
     */
    protected fun removeExtras() {
        lifecycleActivity?.intent?.removeExtra("child.id")
    }
}
