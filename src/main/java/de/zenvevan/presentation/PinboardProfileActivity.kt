/*
 * Lets the user view, register, edit or delete their pinboard profile (name, e-mail and a cropped
 * photo) with a live preview. onCreate draws the cached user from UserManager at once and also
 * asks the server for a fresh copy. All three server calls (show, update, delete) go through one
 * inner response handler that branches on its callback type. Saving checks the fields, hides the
 * keyboard, shows a loading dialog and sends an edited copy of the profile together with the
 * chosen photo URI. The photo flow runs through onActivityResult: selection or capture, then crop,
 * then preview.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.data.user.PinboardProfile
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.hasManadatoryLoginProvidersForPinboard
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.components.views.PinboardProfileView
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView
import de.zenvevan.presentation.components.views.PrivacyInfoLinkViewModel
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.utils.PhotoSelectUtils
import de.zenvevan.utils.PrivacyStatementUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsDate
import org.joda.time.DateTime

class PinboardProfileActivity : BaseActivity(), Toolbar.OnMenuItemClickListener {

    /**
     * Holds currentPhotoUri across the select, capture and crop results; as a lateinit it must be
     * created in onCreate before any result or click uses it.
     */
    private lateinit var photoUploadUtils: PhotoSelectUtils
    private var mUser: User? = null
    /**
     * Set once in onCreate; when true, e-mail is optional in saveUserProfile and updateUI uses the
     * privacy hint without e-mail.
     */
    private var mIsAccountEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.screen_profile)

        // e-mail view saves the profile on the done action
        val email = findViewById<EditText>(R.id.profile_email_text)
        email.setOnEditorActionListener { textView, id, keyEvent ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                saveUserProfile()
                true
            } else {
                false
            }
        }

        mUser = UserManager.user
        // With no user this is false, so the e-mail field is shown and required.
        mIsAccountEnabled = mUser?.hasManadatoryLoginProvidersForPinboard() ?: false

        // Photo upload.
        photoUploadUtils = PhotoSelectUtils(this)
        val photoSelectButton = findViewById<Button>(R.id.profile_image_select_button)
        photoSelectButton.setOnClickListener { photoUploadUtils.selectImage() }

        // The cached profile is drawn right after this call; when USER_SHOW succeeds, the handler
        // replaces mUser and draws the screen again.
        UserManager.showUser(PinboardResponseHandler(CallbackType.USER_SHOW))
        updateUI(mUser?.pinboardProfile)

        mActionBarConfigurator.setActionBarTitle(R.string.pinboard_profile)
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.edit_menu, this)
        // The cancel item starts profile deletion, so it is shown only for a registered profile
        // and stays hidden when the user or profile is missing.
        mActionBarConfigurator.titleToolbar.menu.findItem(R.id.action_cancel)
            .isVisible = mUser?.pinboardProfile?.isRegistered ?: false

        shouldEnableUpNavigation()
    }

    fun updateUI(profile: PinboardProfile?) {
        // A null profile leaves the screen as it is, for example when USER_SHOW returned something
        // that is not a UserResponse.
        if (profile == null) {
            return
        } else {
            val profileLink = PrivacyStatementUtils.createPrivacyFormattedLink(PrivacyStatementUtils.PrivacyAnchor.PINBOARD)

            findViewById<EditText>(R.id.profile_name_text).setText(profile.name)
            // Only without the mandatory login providers is the e-mail field made visible and
            // filled, and paired with the hint that mentions e-mail.
            if (!mIsAccountEnabled) {
                findViewById<EditText>(R.id.profile_email_text).visibility = View.VISIBLE
                findViewById<EditText>(R.id.profile_email_text).setText(profile.email)
                val privacyInfoLinkViewModel = PrivacyInfoLinkViewModel(R.string.privacy_pinboard_hint, R.string.privacy_statement_link, profileLink)
                findViewById<PrivacyInfoLinkView>(R.id.profile_privacy_info_view).update(privacyInfoLinkViewModel)
            } else {
                val privacyInfoLinkViewModel = PrivacyInfoLinkViewModel(R.string.privacy_pinboard_hint_wo_email, R.string.privacy_statement_link, profileLink)
                findViewById<PrivacyInfoLinkView>(R.id.profile_privacy_info_view).update(privacyInfoLinkViewModel)
            }
            findViewById<PinboardProfileView>(R.id.profile_view).setProfileImageUrl(profile.imageUrl)
            findViewById<PinboardProfileView>(R.id.profile_view).setAuthorName(profile.name)
            // The preview always shows today's date, not a date stored with the profile.
            findViewById<PinboardProfileView>(R.id.profile_view).setDateText(UtilsDate.parseDateMillisToLocalizedDateFormat(
                DateTime.now().millis, UtilsDate.FORMAT_FLAGS_DD_MM_YY))

            val title = if (profile.isRegistered) {
                getString(R.string.pinboard_profile)
            } else {
                getString(R.string.register)
            }
            mActionBarConfigurator.setActionBarTitle(title)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            saveUserProfile()
            return true
        } else if (item.itemId == R.id.action_cancel) {
            deleteProfileButtonClicked()
            return true
        }

        return false
    }

    private fun deleteProfileButtonClicked() {
        Utils.showOkCancelAlertDialog(this,
            getString(R.string.delete_profile_confirmation),
            getString(R.string.delete_profile_confirmation_body),
            DialogInterface.OnClickListener { dialog, which ->
                run {
                    // Runs only after the user confirms; the handler finishes the screen once
                    // deletion succeeds.
                    Utils.showLoadingDialog(this@PinboardProfileActivity)
                    UserManager.deleteProfile(PinboardResponseHandler(CallbackType.USER_DELETE_PINBOARD_PROFILE))
                }
            }, getString(R.string.delete_profile), null, getString(R.string.cancel))
    }

    private fun saveUserProfile() {
        val name: String = findViewById<EditText>(R.id.profile_name_text).text.toString()
        val email: String = findViewById<EditText>(R.id.profile_email_text).text.toString()
        val user = UserManager.user

        // Name is always required, but e-mail only when mIsAccountEnabled is false. For example,
        // name "Ana" with an empty e-mail passes for an enabled account and shows the error
        // otherwise. If the fields are valid but there is no user, nothing happens.
        if ((name.isEmpty()) || (email.isEmpty() && !mIsAccountEnabled)) {
            Utils.showOkAlertDialog(this, getString(R.string.error), getString(R.string.error_fill_all_fields), null)
        } else if (user != null) {
            hideKeyboard()
            Utils.showLoadingDialog(this)
            // copy keeps every other field of the stored profile and replaces only name and
            // e-mail; profile is null when the user has no pinboard profile.
            var profile = user.pinboardProfile?.copy(
                name = name,
                email = email
            )
            UserManager.updatePinboardProfile(
                profile,
                photoUploadUtils.currentPhotoUri,
                PinboardResponseHandler(CallbackType.USER_UPDATE_PINBOARD_PROFILE)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val resultOk = resultCode == Activity.RESULT_OK
        // Image select and image capture both continue to the crop step. Image capture passes an
        // empty intent, so that crop works only from currentPhotoUri.
        if (requestCode == PhotoSelectUtils.REQUEST_CODE_IMAGE_SELECT && resultOk) {
            photoUploadUtils.startCropIntent(data, PhotoSelectUtils.REQUEST_CODE_CROP_PICTURE, photoUploadUtils.currentPhotoUri)
        } else if (requestCode == PhotoSelectUtils.REQUEST_CODE_IMAGE_CAPTURE && resultOk) {
            photoUploadUtils.startCropIntent(Intent(), PhotoSelectUtils.REQUEST_CODE_CROP_PICTURE, photoUploadUtils.currentPhotoUri)
        } else if (requestCode == PhotoSelectUtils.REQUEST_CODE_CROP_PICTURE && resultOk) {
            // After cropping, the image is read back from the file path of currentPhotoUri and
            // shown in the preview; results that are not OK are ignored.
            photoUploadUtils.currentPhotoUri?.path?.let { path ->
                findViewById<PinboardProfileView>(R.id.profile_view).profileImageView.setImageBitmap(BitmapFactory.decodeFile(path))
            }
        }
    }

    private fun hideKeyboard() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.profile_email_text).applicationWindowToken, 0)
    }

    /**
     * Exit after a successful update: reports RESULT_OK to the caller before finishing.
     */
    fun updateUserProfileSucceeded() {
        setResult(Activity.RESULT_OK)
        Utils.closeCachedActivity()
        finish()
    }

    private inner class PinboardResponseHandler (requestType: CallbackType)
        : BaseResponseHandler<BaseRestResponse>(requestType) {

        /**
         * One handler class serves all three requests and branches on the callback type it was
         * built with; any other type is ignored.
         */
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_UPDATE_PINBOARD_PROFILE -> updateUserProfileSucceeded()
                CallbackType.USER_DELETE_PINBOARD_PROFILE -> {
                    // Deletion finishes without setResult, so the caller sees the default
                    // cancelled result.
                    finish()
                }
                CallbackType.USER_SHOW -> {
                    // A response of another type sets mUser to null, and updateUI then leaves the
                    // screen unchanged.
                    mUser = (response as? UserResponse)?.user
                    updateUI(mUser?.pinboardProfile)
                }
                else -> {  }
            }
            return false
        }
    }

    companion object {
        const val IMAGE_PROFILE_NAME = "mssngr-profile"
    }

    /**
     * Constant false for this screen, overriding the base class hook.
     */
    override fun shouldDisplayNetworkErrorRetryView(): Boolean {
        return false
    }
}
