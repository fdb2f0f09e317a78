/*
 * Turns the shared registration form into the children's form. After the base setup it sets the
 * children header, attaches a ChildRegistrationFormPresenter to this view and passes in the child
 * id from the navigation arguments.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import de.zenvevan.R
import de.zenvevan.presenters.ChildRegistrationFormPresenter

class ChildRegistrationFormFragment : BaseRegistrationFragment() {

    val args: ChildRegistrationFormFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        screenNameTextView.text = resources.getString(R.string.kidsregistration_children_header)

        registrationFormPresenter = ChildRegistrationFormPresenter()
        registrationFormPresenter.view = this

        // childId is -1 when navigation supplied no id.
        registrationFormPresenter.viewCreated(args.childId)
    }
}
