/*
 * Holds an ordered list of permission cards and a cursor that cycles through them, wrapping to the
 * start after the last card.
 */
package de.zenvevan.utils.permissionCard

import android.content.Context
import de.zenvevan.presentation.components.views.PermissionCardView
import de.zenvevan.presentation.components.views.PermissionViewCreator

class PermissionRequestUtils(val context: Context?) {

    private var permissionCardViews: ArrayList<PermissionCardView> = arrayListOf()
    /**
     * A value of -1 means no card has been shown yet, so the first getNextPermissionCardView call
     * moves the cursor to 0.
     */
    private var indexOfCurrentDisplay: Int = -1

    fun addPermissionCardView(permission: String) {
        if (context != null) {
            // A null context, or a null result from the creator, adds no card.
            PermissionViewCreator.create(context, permission)?.let {
                permissionCardViews.add(it)
            }
        }
    }

    fun removeCurrentPermissionCardView() {
        permissionCardViews.removeAt(indexOfCurrentDisplay)

        // Stepping back makes the next call return the card that moved into the removed slot. For
        // example, with [A, B, C] showing B at 1, removal leaves [A, C] at 0, and the next call
        // shows C at 1.
        indexOfCurrentDisplay--
    }

    fun getNextPermissionCardView(): PermissionCardView? {

        if (permissionCardViews.isEmpty()) {
            return null
        }

        indexOfCurrentDisplay++

        if(indexOfCurrentDisplay >= permissionCardViews.size) {
            indexOfCurrentDisplay=0
        }

        return permissionCardViews[indexOfCurrentDisplay]
    }

    fun resetViews() {
        permissionCardViews = arrayListOf()
        indexOfCurrentDisplay = -1
    }
}
