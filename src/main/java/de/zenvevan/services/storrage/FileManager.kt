/*
 * Gathers file helpers for downloading, deleting and opening files and for stopping image
 * preloads. One path streams a URL through a DownloadFileAsyncTask into a "files" folder, either
 * in public Downloads or in the app's external cache. Another hands the URL to the system
 * DownloadManager and returns a URI for the target file, which openDownloadedFile can later pass
 * to a viewer app.
 */
package de.zenvevan.services.storrage

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import com.squareup.picasso.Picasso
import de.zenvevan.data.ImageSet
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils
import java.io.File
import kotlin.concurrent.thread

object FileManager {

    fun saveSquareImage(imageSet: ImageSet?) {
        if (imageSet != null && Utils.isConnectedWifi(ApplicationProvider.context())) {
            // The task is only constructed on a new background thread, and only when an image set
            // exists and Wi-Fi is connected.
            thread { SaveSquareImageTask(imageSet) }
        }
    }

    /**
     * Clears the same two "files" folders that downloadFile and downloadFileInternalStorage write
     * into.
     */
    fun deleteApplicationDownloadedFilesFolder() {
        val externalPublicStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        Utils.deleteDirectoryFiles(File(externalPublicStorage, "files"))
        val externDir = ApplicationProvider.context().externalCacheDir
        Utils.deleteDirectoryFiles(File(externDir, "files"))
    }

    fun stopPicassoImagesDownloadRequests() {
        // The cancel call is posted to the UI thread, so callers may invoke this from any thread.
        Utils.runOnUIThread(Runnable {
            Picasso.get().cancelTag("pre_download_tag")
        })
    }

    fun downloadFile(fileURL: String, progressDialog: ProgressDialog, downloadFileCompletionListener: DownloadFileAsyncTask.OnDownloadFileCompletionListener): DownloadFileAsyncTask {
        val publicStorageFolder: File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "files")
        return download(publicStorageFolder, fileURL, progressDialog, downloadFileCompletionListener)
    }

    /**
     * Unlike downloadFile, the target is the app's external cache, and the progress dialog may be
     * null.
     */
    fun downloadFileInternalStorage(fileURL: String, progressDialog: ProgressDialog?, downloadFileCompletionListener: DownloadFileAsyncTask.OnDownloadFileCompletionListener): DownloadFileAsyncTask {
        val publicStorageFolder: File = File(ApplicationProvider.context().externalCacheDir, "files")
        return download(publicStorageFolder, fileURL, progressDialog, downloadFileCompletionListener)
    }

    private fun download(folder: File, fileURL: String, progressDialog: ProgressDialog?, downloadFileCompletionListener: DownloadFileAsyncTask.OnDownloadFileCompletionListener): DownloadFileAsyncTask {
        // The file name is guessed from the URL alone. Two URLs that yield the same name therefore
        // target the same file in the folder.
        val fileName = URLUtil.guessFileName(fileURL, null, null)
        // mkdir creates only the last level and does nothing if the folder exists.
        folder.mkdir()
        val file = File(folder, fileName)
        val downloadFileAsyncTask = DownloadFileAsyncTask(fileURL, file, progressDialog, downloadFileCompletionListener)
        // The started task is returned so the caller can hold on to it or cancel it.
        downloadFileAsyncTask.execute()
        return downloadFileAsyncTask
    }

    /**
     * Returns right after enqueueing, so the returned URI names a file that may not be fully
     * downloaded yet.
     */
    fun downloadFile(context: Context, url: String?, name: String, contentType: String?): String {
        val request = DownloadManager.Request(Uri.parse(url))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setMimeType(contentType)
        val downloadFile = createExternalStoragePrivateFile(context, name)
        request.setDestinationUri(Uri.fromFile(downloadFile))
        val manager = ApplicationProvider.context().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
        var uri: Uri
        try {
            uri = FileProvider.getUriForFile(context.applicationContext,
                    "com.example.guestapp.file_provider",
                    downloadFile)
        }
        catch (e: IllegalArgumentException) {
            // Fall back to a plain file URI, relaxing the VM policy so it may be shared
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build());
            uri = Uri.fromFile(downloadFile)
        }
        return uri.toString()
    }

    fun openDownloadedFile(context: Context, uri: String?, contentType: String?) {
        if (!uri.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(uri), contentType)
            // Assigning flags replaces any earlier ones. NEW_TASK is then added because the
            // context may not be an Activity.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Resolves into the app-specific external Downloads directory, which is deleted with the app.
     */
    private fun createExternalStoragePrivateFile(context: Context, fileName: String) : File {
        return File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
    }

}
