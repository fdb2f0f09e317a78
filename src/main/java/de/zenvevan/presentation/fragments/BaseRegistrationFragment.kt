/*
 * Drives a registration form screen, with the form's logic left to a registrationFormPresenter.
 * Button clicks go straight to the presenter. Field views are built one at a time by addField and
 * handed back to the presenter. Taps on editable fields are sent on as either a photo request or a
 * signature request. Results from the photo, crop and signature screens come back through
 * onActivityResult and go to the presenter only when they succeed. The views are bound in
 * onViewCreated, so addField and showRemoveButton must not run before it.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.navigation.findNavController
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.RegistrationSignatureActivity
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldValueUpdatedListener
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator
import de.zenvevan.presenters.BaseRegistrationPresenter
import de.zenvevan.utils.PhotoSelectUtils

open class BaseRegistrationFragment : BaseFragment(), FieldValueUpdatedListener {
    lateinit var saveButton: Button
    lateinit var cancelButton: Button
    lateinit var screenNameTextView: CustomFontTextView
    lateinit var fieldsLayout: LinearLayout
    lateinit var removeButton: Button

    /**
     * Must be assigned before any button click, addField call or activity result, or the lateinit
     * access throws.
     */
    lateinit var registrationFormPresenter: BaseRegistrationPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.createFragmentView(R.layout.registration_form, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelButton = view.findViewById(R.id.cancel_button)
        saveButton = view.findViewById(R.id.save_button)
        screenNameTextView = view.findViewById(R.id.screen_name_text_view)
        fieldsLayout = view.findViewById(R.id.fields_layout)
        removeButton = view.findViewById(R.id.delete_button)

        cancelButton.setOnClickListener {
            registrationFormPresenter.cancelButtonPressed()
        }

        saveButton.setOnClickListener {
            registrationFormPresenter.saveButtonPressed()
        }
        removeButton.setOnClickListener {
            registrationFormPresenter.deleteButtonPressed()
        }
    }

    /**
     * Does nothing while the fragment has no context. The view is added to fieldsLayout before the
     * presenter is told, so the presenter gets the same fieldView that is now on screen.
     */
    fun addField(field: Field) {
        context?.let {
            val fieldView = FieldViewCreator.with(it, field, this)
            fieldsLayout.addView(fieldView.getView())
            registrationFormPresenter.fieldAddedToLayout(field, fieldView)
        }
    }

    fun navigateTo(nextFragment: Int) {
        getLifecycleActivity()?.findNavController(R.id.registration_fragment)?.navigate(nextFragment)
    }

    fun showRemoveButton(){
        removeButton.visibility = View.VISIBLE
    }

    /**
     * Any field whose id is not PHOTO_IMAGE_ID counts as a signature field, so new field types
     * would land in signatureButtonPressed.
     */
    override fun onUpdatedFieldValue(field: Field, fieldView: FieldViewCreator.FieldView) {
        if (field.fieldId == PHOTO_IMAGE_ID) {
            registrationFormPresenter.photoButtonPressed(field)
        } else {
            registrationFormPresenter.signatureButtonPressed(field)
        }
    }

    /**
     * The result intent carries no extras. If no activity is attached, neither setResult nor
     * finish runs.
     */
    fun closeActivityWithResult(result: Int){
        val returnIntent = Intent()
        getLifecycleActivity()?.setResult(result, returnIntent)
        getLifecycleActivity()?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped without telling the presenter.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Photo chosen, the result data is passed on
                PhotoSelectUtils.REQUEST_CODE_IMAGE_SELECT -> {
                    registrationFormPresenter.photoSelected(data)
                }

                // Photo taken, passed on with an empty intent
                PhotoSelectUtils.REQUEST_CODE_IMAGE_CAPTURE -> {
                    // The camera's returned data is not passed on. The presenter gets a new, empty
                    // Intent.
                    registrationFormPresenter.photoSelected(Intent())
                }

                // Photo cropped
                PhotoSelectUtils.REQUEST_CODE_CROP_PICTURE -> {
                    registrationFormPresenter.photoCropped()
                }

                // Signature returned as Base64 string
                RegistrationSignatureActivity.SIGNATURE_REQUEST_CODE -> {
                    // If the data or the "SIGNATURE_BASE64" extra is missing, signatureAdded is
                    // not called.
                    data?.getStringExtra("SIGNATURE_BASE64")?.let {
                        registrationFormPresenter.signatureAdded(it)
                    }
                }
            }
        }
    }



}
