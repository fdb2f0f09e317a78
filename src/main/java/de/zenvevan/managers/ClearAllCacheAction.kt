/*
 * Calls ObjectsManager.clearAllCache and then runs the completion callback on the same thread that
 * invoked this action.
 */
package de.zenvevan.managers

internal class ClearAllCacheAction
internal constructor(private val completionCallback: () -> Unit) : () -> Unit {

    override fun invoke() {
        ObjectsManager.clearAllCache()
        completionCallback()
    }
}
