/*
 * Takes the user through choosing a picture: a permission check, a choice between gallery and
 * camera, then a crop step. selectImage asks for storage permission through the BaseActivity's
 * requester. Once permission is granted, it creates a temporary JPEG, keeps its Uri in
 * currentPhotoUri and shows the chooser. startCropIntent takes a result Intent and crops either
 * the picked image or, when that Intent has no data Uri, the kept file. The three request codes
 * tell these results apart.
 */
package de.zenvevan.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.android.camera.CropImageIntentBuilder
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback
import de.zenvevan.R
import de.zenvevan.presentation.BaseActivity
import java.io.File
import java.io.IOException

open class PhotoSelectUtils(var activity: Activity) {

    /**
     * Set on each permission grant; null when no temporary file could be created.
     */
    var currentPhotoUri: Uri? = null

    /**
     * activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    fun selectImage() {
        (activity as BaseActivity).permissionsRequester
                .requestStoragePermissionsForApplication(activity, object : OnPermissionGrantedCallback {
                    override fun onPermissionGranted() {
                        val imageFile = createImageFile()
                        currentPhotoUri = imageFile?.let { Uri.fromFile(it) }
                        presentImageChooserDialog(imageFile)
                    }
                })
    }

    private fun presentImageChooserDialog(outputImageFile: File?) {
        // The order of the items fixes the indexes below: 0 picks an existing image, and 1
        // captures into the temporary file.
        val items = arrayOf<CharSequence>(activity.getString(R.string.select_image), activity.getString(R.string.capture_image))
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.select_image))
        builder.setItems(items) { _, which ->
            when (which) {
                0 -> startActivityWithPickImageIntent(activity, REQUEST_CODE_IMAGE_SELECT)
                1 -> openCaptureImage(activity, outputImageFile, REQUEST_CODE_IMAGE_CAPTURE)
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Returns null when external pictures storage is unavailable or file creation throws
     * IOException; each call makes a new, uniquely named file.
     */
    private fun createImageFile(): File? {
        val context = ApplicationProvider.context()
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path?.let { File(it) } ?: return null
        var imageFile: File? = null
        try {
            imageFile = File.createTempFile("mssngr-profile", ".jpg", storageDir)
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        return imageFile
    }

    fun startCropIntent(intent: Intent?, requestCode: Int, fileUri: Uri?) {
        if (intent == null) return
        // A pick result carries the image Uri in data; otherwise the file from selectImage is
        // used, which is null if none was created.
        val imageUri = intent.data ?: currentPhotoUri
        // The output is square, with an edge equal to the pinboard_profile_view_height dimension
        // in pixels, and is written to fileUri.
        val outputSize = activity.resources.getDimensionPixelSize(R.dimen.pinboard_profile_view_height)
        val cropImageIntentBuilder = CropImageIntentBuilder(outputSize, outputSize, fileUri)
        cropImageIntentBuilder.setSourceImage(imageUri)
        activity.startActivityForResult(cropImageIntentBuilder.getIntent(activity), requestCode)
    }

    companion object {
        const val REQUEST_CODE_IMAGE_SELECT = 201

        const val REQUEST_CODE_IMAGE_CAPTURE = 202

        const val REQUEST_CODE_CROP_PICTURE = 203
    }
}
