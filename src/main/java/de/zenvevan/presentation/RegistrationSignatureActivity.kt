/*
 * Hosts a signature screen whose buttons forward taps to a presenter that is given this activity,
 * and the presenter calls back into resetSignature or closeActivity. The paint view is handed to
 * the presenter on save, and closeActivity returns a result code plus an optional signature string
 * to the caller.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import de.zenvevan.R
import de.zenvevan.presentation.components.views.FingerPaintView
import de.zenvevan.presenters.RegistrationSignaturePresenter

class RegistrationSignatureActivity : BaseActivity() {

    private lateinit var presenter: RegistrationSignaturePresenter

    private lateinit var resetButton: Button
    private lateinit var saveButton: Button
    private lateinit var cancelButton: Button

    private lateinit var fingerPaintView: FingerPaintView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.registration_signature)

        resetButton = findViewById(R.id.signature_clear_button)
        saveButton = findViewById(R.id.save_button)
        cancelButton = findViewById(R.id.cancel_button)
        fingerPaintView = findViewById(R.id.finger_paint_view)

        presenter = RegistrationSignaturePresenter(this)

        setClickListeners()
    }

    private fun setClickListeners() {
        resetButton.setOnClickListener {
            presenter.resetButtonPressed()
        }
        saveButton.setOnClickListener {
            presenter.saveButtonPressed(fingerPaintView)
        }

        cancelButton.setOnClickListener {
            presenter.cancelButtonPressed()
        }
    }

    fun resetSignature() {
        fingerPaintView.reset()
    }

    /**
     * Finishes with the given result code. The signature string is added to the result intent
     * under SIGNATURE_BASE64 only when it is non-null, so callers can finish with just a code.
     */
    fun closeActivity(result: Int, signatureExtra: String? = null) {
        val intent = Intent()
        signatureExtra?.let { intent.putExtra(SIGNATURE_BASE64, it) }
        setResult(result, intent)
        finish()
    }

    companion object {
        const val SIGNATURE_BASE64 = "SIGNATURE_BASE64"
        const val SIGNATURE_REQUEST_CODE = 1001
    }
}
