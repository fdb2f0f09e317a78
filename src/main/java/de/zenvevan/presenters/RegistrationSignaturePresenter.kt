package de.zenvevan.presenters

import android.app.Activity
import de.zenvevan.presentation.RegistrationSignatureActivity
import de.zenvevan.presentation.components.views.FingerPaintView
import de.zenvevan.utils.ImageEncodeUtils

/**
 * Signature screen Presenter: returns the drawn signature as a base64 JPEG data URI.
 */
class RegistrationSignaturePresenter(private val view: RegistrationSignatureActivity) : BasePresenter() {

    fun resetButtonPressed() {
        view.resetSignature()
    }

    /**
     * An empty pad returns nothing, as cancel does.
     */
    fun saveButtonPressed(fingerPaintView: FingerPaintView) {
        if (fingerPaintView.isEmpty) {
            view.closeActivity(Activity.RESULT_CANCELED)
            return
        }
        val signature = ImageEncodeUtils.getBase64EncodedImageWithPrefix(fingerPaintView.bitmap, ImageEncodeUtils.JPG_BASE64_PREFIX)
        view.closeActivity(Activity.RESULT_OK, signature)
    }

    fun cancelButtonPressed() {
        view.closeActivity(Activity.RESULT_CANCELED)
    }
}
