/*
 * Sets up the registration form for a guardian. After the base view is created, it sets the header
 * text, creates a GuardianRegistrationFormPresenter, attaches this fragment as the presenter's
 * view, and starts the presenter with the guardian id from the navigation arguments.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import de.zenvevan.R
import de.zenvevan.presenters.GuardianRegistrationFormPresenter

class GuardianRegistrationFormFragment : BaseRegistrationFragment() {

    val args: GuardianRegistrationFormFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenNameTextView.text =
            resources.getString(R.string.kidsregistration_guardian_header)
        registrationFormPresenter = GuardianRegistrationFormPresenter()
        registrationFormPresenter.view = this
        registrationFormPresenter.viewCreated(args.guardianId)
    }
}
