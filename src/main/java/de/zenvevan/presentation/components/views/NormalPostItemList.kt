/*
 * Inflates the post row layout into itself. update fills the views from a Post, and
 * setButtonListeners wires or hides the two action buttons. Both set every view they touch, so a
 * row can be refilled for another post.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.data.Post
import de.zenvevan.utils.UtilsDate

/**
 * A pinboard post as a row: title, author, date, text, and its reply and report buttons.
 */
class NormalPostItemList(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.post_normal_item_list, this, true)
    }

    fun update(post: Post) {
        findViewById<CustomFontTextView>(R.id.postTitleTextView).text = post.title
        findViewById<CustomFontTextView>(R.id.postProfileNameTextView).text = context.getString(R.string.by, post.profileName)
        // Without an updated date, the date text is set to null and shows empty.
        findViewById<CustomFontTextView>(R.id.postDateTextView).text = post.postUpdatedDate?.let { UtilsDate.getTimeFormatted(it, "dd/MM/YYYY, HH:mm") }
        // Set to GONE explicitly for non-staff authors, so a refilled row does not keep a badge
        // from a previous post.
        findViewById<View>(R.id.staffMemberImageView).visibility = if (post.isProfileStaffMember) View.VISIBLE else View.GONE
        findViewById<CustomFontTextView>(R.id.post_text_view).text = post.text
    }

    /**
     * A null listener hides its button.
     */
    fun setButtonListeners(reply: OnClickListener?, report: OnClickListener?) {
        findViewById<View>(R.id.post_reply_button).apply {
            setOnClickListener(reply)
            visibility = if (reply == null) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.post_report_button).apply {
            setOnClickListener(report)
            visibility = if (report == null) View.GONE else View.VISIBLE
        }
    }
}
