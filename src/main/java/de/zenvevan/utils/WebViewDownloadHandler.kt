package de.zenvevan.utils

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback
import de.zenvevan.services.storrage.FileManager

/**
 * Downloads the files a web page offers (after storage permission) with the system download
 * manager, and opens each one when its download has finished.
 */
class WebViewDownloadHandler {

    /**
     * @return the receiver that opens finished downloads; the screen registers it for
     * [DownloadManager.ACTION_DOWNLOAD_COMPLETE] while it is shown. Null without a screen.
     */
    fun configureDownloadListener(activity: Activity?, webView: WebView, permissionsRequester: PermissionsRequester): DownloadReceiver? {
        activity ?: return null
        val receiver = DownloadReceiver()
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            permissionsRequester.requestStoragePermissionsForApplication(activity, OnPermissionGrantedCallback {
                val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
                receiver.pendingDownloads[fileName] = FileManager.downloadFile(activity, url, fileName, mimeType) to mimeType
            })
        }
        return receiver
    }

    class DownloadReceiver : BroadcastReceiver() {

        /**
         * File names of the downloads started from the page, with the address to open each by and
         * its content type.
         */
        internal val pendingDownloads = HashMap<String, Pair<String, String?>>()

        override fun onReceive(context: Context, intent: Intent) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                if (!cursor.moveToFirst()) return
                val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)) ?: return
                // Other downloads of the app (documents, other pages) end here too.
                val fileName = Uri.parse(localUri).lastPathSegment ?: return
                val (fileUri, contentType) = pendingDownloads.remove(fileName) ?: return
                if (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    FileManager.openDownloadedFile(context, fileUri, contentType)
                }
            }
        }
    }
}
