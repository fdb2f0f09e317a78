/*
 * Collects share options for one object and presents them: a plain-text share always, plus a
 * calendar entry and a PDF share once their add methods are called. Each option builds its Intent
 * only when it is chosen, using the context passed to displayShareMenuPane. With one option, that
 * option's intent starts at once; with more, a dialog lists them in the order they were added.
 */
package de.zenvevan.presentation.components.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import de.zenvevan.R
import de.zenvevan.databinding.ShareDialogItemBinding
import java.io.File

/**
 * Shares an object's title, text and link; optionally also offers adding it to the calendar or
 * sending a PDF. With a single option the share sheet opens at once, otherwise a chooser dialog.
 */
class ShareHelper(private val title: String?, private val text: String?, private val deeplinkOrUrl: String?) {

    /**
     * One row of the chooser: a label, an icon and the function that builds the Intent to start.
     */
    private class ShareOption(@StringRes val textId: Int, @DrawableRes val iconId: Int, val intent: (Context) -> Intent)

    private val options = arrayListOf(ShareOption(R.string.share, R.drawable.icon_share) { context ->
        Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            // Joins the title, text and link with blank lines and skips any that are null or
            // empty; for example, the title "Spa" with no text and a link "L" gives "Spa", an
            // empty line, then "L".
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, text, deeplinkOrUrl).filter { it.isNotEmpty() }.joinToString("\n\n"))
        }, context.getString(R.string.share))
    })

    fun addCalendarOption(startMillis: Long, endMillis: Long) {
        options.add(ShareOption(R.string.share_add_to_calendar, R.drawable.icon_clock) {
            // Opens the calendar's insert screen, prefilled with the title, the description and
            // the begin and end times in epoch milliseconds.
            Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.Events.TITLE, title)
                putExtra(CalendarContract.Events.DESCRIPTION, text)
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
            }
        })
    }

    fun addPdfOption(file: File) {
        options.add(ShareOption(R.string.share_pdf, R.drawable.icon_document) { context ->
            val uri = try {
                FileProvider.getUriForFile(context.applicationContext, "com.example.guestapp.file_provider", file)
            } catch (e: IllegalArgumentException) {
                // If FileProvider throws IllegalArgumentException for this file, a plain file Uri
                // is used instead.
                Uri.fromFile(file)
            }
            Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the shared Uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }, context.getString(R.string.share_pdf))
        })
    }

    fun displayShareMenuPane(context: Context?) {
        if (context == null) return
        // With no added options only the plain share exists, so the dialog is skipped.
        if (options.size == 1) {
            context.startActivity(options[0].intent(context))
            return
        }
        val adapter = object : ArrayAdapter<ShareOption>(context, 0, options) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Each row is inflated anew; resource 0 goes to the superclass because this
                // getView never uses it.
                val binding = ShareDialogItemBinding.inflate(LayoutInflater.from(context), parent, false)
                binding.icon.setImageResource(options[position].iconId)
                binding.text1.setText(options[position].textId)
                return binding.root
            }
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.share)
            .setAdapter(adapter) { _, which -> context.startActivity(options[which].intent(context)) }
            .show()
    }
}
