/*
 * Presenter for a registration form fragment. It keeps a map from field id to its on-screen view,
 * so fields can be added or refreshed from a list. Photo and signature input first stores the
 * target field in modifiedImageField; photoCropped or signatureAdded later write the result into
 * that field's value, refresh its view and clear the stored field. The view must be set before
 * viewCreated runs, and viewCreated must run before photoButtonPressed, because it builds
 * photoUtils from the view's activity.
 */
package de.zenvevan.presenters

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import de.zenvevan.data.booking.Field
import de.zenvevan.managers.RegistrationFormManager
import de.zenvevan.presentation.RegistrationSignatureActivity
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator.FieldView
import de.zenvevan.presentation.fragments.BaseRegistrationFragment
import de.zenvevan.utils.ImageEncodeUtils
import de.zenvevan.utils.PhotoSelectUtils
import java.util.HashMap

open class BaseRegistrationPresenter : BasePresenter() {

    var view: BaseRegistrationFragment? = null
    /**
     * With the default of -1, showRemoveButton leaves the remove button hidden; null or any other
     * value shows it.
     */
    var objectId: Int? = -1
    val fieldViews: HashMap<String, FieldView> = hashMapOf()
    val registrationFormManager: RegistrationFormManager = RegistrationFormManager()
    private lateinit var photoUtils: PhotoSelectUtils
    private var modifiedImageField: Field? = null

    open fun viewCreated(objectId: Int? = -1) {
        this.objectId = objectId
        showRemoveButton()
        photoUtils = PhotoSelectUtils(view?.lifecycleActivity as Activity)
    }

    fun fieldAddedToLayout(field: Field, fieldView: FieldView) {
        // A later field with the same fieldId replaces the earlier entry, so updates reach only
        // the last registered view.
        fieldViews[field.fieldId] = fieldView
    }

    fun updateFields(fields: List<Field>) {
        for (field in fields) {
            // Fields with no registered view are skipped without error.
            fieldViews[field.fieldId]?.update(field)
        }
        view?.apply {
            hideLoadingDialog()
        }
    }

    fun createFields(fields: List<Field>) {
        for (field in fields) {
            view?.addField(field)
        }
        view?.apply {
            hideLoadingDialog()
        }
    }

    open fun deleteButtonPressed() {
    }

    open fun saveButtonPressed() {
    }

    open fun cancelButtonPressed() {
    }

    private fun showRemoveButton() {
        // Example: objectId 5 or null shows the button, while -1 does not.
        if (objectId == null || objectId != -1) {
            view?.showRemoveButton()
        }
    }

    fun photoButtonPressed(field: Field) {
        modifiedImageField = field
        photoUtils.selectImage()
    }

    fun photoSelected(intent: Intent?) {
        photoUtils.startCropIntent(intent, PhotoSelectUtils.REQUEST_CODE_CROP_PICTURE, photoUtils.currentPhotoUri)
    }

    fun photoCropped() {
        modifiedImageField?.let { field ->
            photoUtils.currentPhotoUri?.path?.let {
                // If the file can't be decoded, the field stays unchanged and modifiedImageField
                // remains set.
                BitmapFactory.decodeFile(it)?.let { bitmap ->
                    field.value = ImageEncodeUtils.getBase64EncodedImageWithPrefix(bitmap, "data:image/jpg;base64")
                    fieldViews[field.fieldId]?.update(field)
                    modifiedImageField = null
                }
            }
        }

    }

    fun signatureButtonPressed(field: Field) {
        modifiedImageField = field
        view?.lifecycleActivity?.let {
            it.startActivityForResult(Intent(it, RegistrationSignatureActivity::class.java), RegistrationSignatureActivity.SIGNATURE_REQUEST_CODE)
        }
    }

    fun signatureAdded(signatureEncoded: String) {
        modifiedImageField?.let { field ->
            field.value = signatureEncoded
            fieldViews[field.fieldId]?.update(field)
            modifiedImageField = null
        }
    }
}
