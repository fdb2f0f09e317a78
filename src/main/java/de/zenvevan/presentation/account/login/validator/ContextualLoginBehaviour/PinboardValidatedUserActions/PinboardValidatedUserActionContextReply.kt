/*
 * Opens the pinboard reply dialog for the given post once the user's login has been validated,
 * wiring the supplied listener into the dialog before it is shown.
 */
package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import de.zenvevan.data.Post
import de.zenvevan.presentation.fragments.PinboardReplyDialogFragment

class PinboardValidatedUserActionContextReply(
    var post: Post,
    var listener: PinboardReplyDialogFragment.PinboardReplyDialogListener
) : PinboardValidatedUserActionContext {

    //region PinboardValidatedUserActionContext

    override fun navigateToEndPoint(context: Context) {
        val dialog = PinboardReplyDialogFragment.newInstance(post)
        dialog.setListener(listener)
        // The context must be an AppCompatActivity, because its support fragment manager hosts the
        // dialog; any other context makes this cast throw a ClassCastException.
        val fragManager = (context as AppCompatActivity).supportFragmentManager
        dialog.show(fragManager, PinboardReplyDialogFragment::class.java.name)
    }

    //endregion
}
