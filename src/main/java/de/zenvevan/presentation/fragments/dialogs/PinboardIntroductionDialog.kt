/*
 * Shows a full-screen, transparently styled introduction to the pinboard. Both the close button
 * and the get-started button go through dismissDialog, which records in PreferencesManager that
 * the introduction was displayed and then dismisses the dialog.
 */
package de.zenvevan.presentation.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import de.zenvevan.R
import de.zenvevan.databinding.PinboardIntroductionLayoutBinding
import de.zenvevan.managers.PreferencesManager

class PinboardIntroductionDialog : DialogFragment() {
    /**
     * It is set in onCreateView and read in onViewCreated, so it must not be touched before the
     * view is created.
     */
    private lateinit var binding: PinboardIntroductionLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PinboardIntroductionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismissDialog() }
        binding.getStartedButton.setOnClickListener { dismissDialog() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun dismissDialog() {
        // Only the two button listeners call this, so closing the dialog any other way leaves the
        // flag unchanged.
        PreferencesManager.instance().wasPinboardIntroductionDisplayed = true
        dismiss()
    }
}
