/*
 * A card that shows a permission's description and icon. Only the constructor taking text and a
 * drawable inflates permission_request_view and fills it in. The two XML constructors just build
 * an empty CardView.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R

/**
 * The widget to transform a TextView and ImageView into a CardView.
 */
class PermissionCardView : CardView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context, text: String,
        image: Drawable?
    ) : super(context) {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.permission_request_view,
            this,
            true
        )
        // Both views are looked up in the layout inflated just above, so this must follow the
        // inflate call.
        val descriptionView = findViewById<View>(R.id.permission_description) as CustomFontTextView
        val imageView = findViewById<View>(R.id.permission_image) as ImageView
        imageView.setImageDrawable(image)
        descriptionView.text = text
    }
}
