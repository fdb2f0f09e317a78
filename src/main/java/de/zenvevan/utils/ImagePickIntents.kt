package de.zenvevan.utils

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Lets the user pick an image from the gallery; the result's data is the image's URI.
 */
fun startActivityWithPickImageIntent(activity: Activity, requestCode: Int) {
    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    activity.startActivityForResult(intent, requestCode)
}

/**
 * Lets the camera app take a photo into the given file, shared through the app's file provider.
 * Without a file the camera returns only a thumbnail.
 */
fun openCaptureImage(activity: Activity, outputImageFile: File?, requestCode: Int) {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    outputImageFile?.let {
        val outputUri = FileProvider.getUriForFile(activity, "com.example.guestapp.file_provider", it)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
    activity.startActivityForResult(intent, requestCode)
}
