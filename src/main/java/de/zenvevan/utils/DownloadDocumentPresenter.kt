/*
 * Starts a document download through FileManager, remembers its URI and content type, and waits
 * for the download manager's completion broadcast to open the file. The pending URI is the shared
 * state: download sets it, configure restores it from saved state, onSaveInstanceState writes it
 * out, and the receiver clears it when the matching download ends. The receiver is registered on
 * the application context behind a flag, and is unregistered either on completion or in onDestroy.
 * configure has to run before downloadButtonClicked so that the activity and the requester are in
 * place.
 */
package de.zenvevan.utils

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback
import de.zenvevan.data.directory.Document
import de.zenvevan.services.storrage.FileManager

/**
 * Downloads a directory document with the system download manager and opens it once the download
 * has finished. A download still running is kept across the screen's saved state.
 */
class DownloadDocumentPresenter {

    private var activity: Activity? = null
    private var permissionsRequester: PermissionsRequester? = null
    private var pendingDocumentUri: String? = null
    private var pendingContentType: String? = null
    private var isReceiverRegistered = false

    /**
     * Because it is registered on the application context, it can outlive the activity; it stays
     * registered until the matching download ends or onDestroy runs.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast that arrives with nothing pending is ignored.
            val documentUri = pendingDocumentUri ?: return
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                if (!cursor.moveToFirst()) return
                // A download that has no local URI is ignored.
                val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)) ?: return
                // Other downloads of the app (e.g. from web pages) end here too.
                if (Uri.parse(localUri).lastPathSegment != Uri.parse(documentUri).lastPathSegment) return
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                // Only the matching download ends the wait. The receiver is unregistered and the
                // pending URI is cleared whether the download succeeded or failed, and the file is
                // opened only on success.
                unregisterDownloadCompleteReceiver()
                pendingDocumentUri = null
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    FileManager.openDownloadedFile(context, documentUri, pendingContentType)
                }
            }
        }
    }

    fun configure(activity: Activity?, savedInstanceState: Bundle?, permissionsRequester: PermissionsRequester?) {
        this.activity = activity
        this.permissionsRequester = permissionsRequester
        // A saved URI replaces whatever is pending, and the content type is restored only together
        // with it.
        savedInstanceState?.getString(PENDING_DOCUMENT_URI)?.let {
            pendingDocumentUri = it
            pendingContentType = savedInstanceState.getString(PENDING_CONTENT_TYPE)
        }
        // Listens again after recreation, so a download that was still running when the screen was
        // saved still gets opened.
        if (pendingDocumentUri != null) {
            registerDownloadCompleteReceiver()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Writes null when nothing is pending, and configure then restores no download.
        outState.putString(PENDING_DOCUMENT_URI, pendingDocumentUri)
        outState.putString(PENDING_CONTENT_TYPE, pendingContentType)
    }

    /**
     * Stops waiting for a running download once the screen is gone for good.
     */
    fun onDestroy() {
        if (isReceiverRegistered) unregisterDownloadCompleteReceiver()
    }

    /**
     * The download starts once storage access is granted; without a requester it starts at once.
     */
    fun downloadButtonClicked(context: Context, document: Document) {
        val requester = permissionsRequester
        if (requester == null) {
            download(context, document)
        } else {
            requester.requestStoragePermissionsForApplication(activity, OnPermissionGrantedCallback { download(context, document) })
        }
    }

    private fun download(context: Context, document: Document) {
        // A document without a data URL is not downloaded.
        val url = document.dataUrl ?: return
        // The content type is guessed from the URL's extension, e.g. ".pdf" gives
        // "application/pdf"; an unknown extension gives null.
        val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
        val fileName = URLUtil.guessFileName(url, null, contentType)
        // A new download replaces the pending one, so only the latest download is opened.
        pendingDocumentUri = FileManager.downloadFile(context, url, fileName, contentType)
        pendingContentType = contentType
        registerDownloadCompleteReceiver()
    }

    private fun registerDownloadCompleteReceiver() {
        // The flag keeps the receiver from being registered twice, since configure and download
        // can both call this.
        if (isReceiverRegistered) return
        ApplicationProvider.context().applicationContext
            .registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        isReceiverRegistered = true
    }

    private fun unregisterDownloadCompleteReceiver() {
        // Callers either check the flag or run inside the registered receiver, because
        // unregistering a receiver that is not registered throws.
        ApplicationProvider.context().applicationContext.unregisterReceiver(downloadCompleteReceiver)
        isReceiverRegistered = false
    }

    companion object {
        private const val PENDING_DOCUMENT_URI = "download.document.uri"
        private const val PENDING_CONTENT_TYPE = "download.document.content.type"
    }
}
