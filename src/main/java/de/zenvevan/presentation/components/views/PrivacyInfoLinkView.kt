/*
 * Compound view that inflates privacy_info_link_view into itself and shows an info text and a link
 * text, both taken as string resource ids from a PrivacyInfoLinkViewModel. Each of the four
 * constructors inflates the same layout with attachToRoot true, so the two child text views exist
 * before update or setCenterGravityForTextViewLink looks them up by id.
 */
package de.zenvevan.presentation.components.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.utils.Utils

class PrivacyInfoLinkView : LinearLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.privacy_info_link_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.privacy_info_link_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.privacy_info_link_view, this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.privacy_info_link_view, this, true)
    }

    fun update(viewModel: PrivacyInfoLinkViewModel) {
        findViewById<CustomFontTextView>(R.id.privacyInfoTextView).text = context.getString(viewModel.infoTextResId)
        findViewById<CustomFontTextView>(R.id.privacyLinkTextView).text = context.getString(viewModel.linkResId)
        // The listener casts the view's context to Activity when the link is tapped, so the view
        // is expected to be created with an Activity context.
        findViewById<CustomFontTextView>(R.id.privacyLinkTextView).setOnClickListener({ Utils.browseWebPage(context as Activity, viewModel.url) })
    }

    fun setCenterGravityForTextViewLink() {
        findViewById<CustomFontTextView>(R.id.privacyLinkTextView).gravity = Gravity.CENTER
    }

}
