/*
 * Streams a URL into a file on a background thread. doInBackground returns true only after the
 * whole body is written and publishes a percentage after each chunk. onProgressUpdate shows the
 * newest percentage on the optional dialog, and onPostExecute dismisses the dialog and calls the
 * listener when the result is true.
 */
package de.zenvevan.services.storrage

import android.app.ProgressDialog
import android.os.AsyncTask
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads fileURL into file, showing the progress in the dialog if one is given. The listener
 * hears about the file on the main thread once it is complete; a failed download is deleted and
 * not reported.
 */
@Suppress("DEPRECATION")
class DownloadFileAsyncTask(
    private val fileURL: String,
    private val file: File,
    private val progressDialog: ProgressDialog?,
    private val listener: OnDownloadFileCompletionListener
) : AsyncTask<Void, Int, Boolean>() {

    fun interface OnDownloadFileCompletionListener {
        fun onDownloadFileCompleted(file: File)
    }

    override fun doInBackground(vararg params: Void?): Boolean {
        return try {
            val connection = URL(fileURL).openConnection() as HttpURLConnection
            try {
                // A status outside 200 to 299 is raised as an IOException, so it takes the same
                // path as a lost connection: logged, file deleted, false returned.
                if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for $fileURL")
                val length = connection.contentLength
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var total = 0L
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            total += read
                            // contentLength is -1 when the server gives no length, so no progress
                            // is sent then. Example: 500,000 of 2,000,000 bytes gives 500,000 *
                            // 100 / 2,000,000 = 25; total is a Long, so the product does not
                            // overflow.
                            if (length > 0) publishProgress((total * 100 / length).toInt())
                            read = input.read(buffer)
                        }
                    }
                }
                true
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            Timber.e(e)
            file.delete()
            false
        }
    }

    override fun onProgressUpdate(vararg values: Int?) {
        values.lastOrNull()?.let { progressDialog?.progress = it }
    }

    override fun onPostExecute(result: Boolean) {
        progressDialog?.dismiss()
        if (result) listener.onDownloadFileCompleted(file)
    }
}
