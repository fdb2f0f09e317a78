/*
 * Registration form screen for a stay. After the base view is set up, it sets the header text and
 * attaches a StaysFormPresenter.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.View
import de.zenvevan.R
import de.zenvevan.presenters.StaysFormPresenter

class StayRegistrationFormFragment : BaseRegistrationFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenNameTextView.text = resources.getString(R.string.kidsregistration_stay_header)
        registrationFormPresenter = StaysFormPresenter()
        // The view must be assigned before viewCreated is called on the presenter.
        registrationFormPresenter.view = this
        registrationFormPresenter.viewCreated()
    }
}
