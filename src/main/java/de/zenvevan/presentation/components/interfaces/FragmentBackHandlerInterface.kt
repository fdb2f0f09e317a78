package de.zenvevan.presentation.components.interfaces

/**
 * A fragment that may consume the back press before its activity pops the back stack.
 */
interface FragmentBackHandlerInterface {
    fun couldHandleOnBackPressed(): Boolean
}
