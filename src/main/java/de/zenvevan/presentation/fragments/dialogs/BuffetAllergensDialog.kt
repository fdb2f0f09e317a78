/*
 * Shows a full-screen dialog that lists buffet allergen information in sections. On view creation
 * it sets the title, wires the close button and creates a BuffetAllergensPresenter for itself,
 * calling its getSectionsData. The three public add methods build views and append them to the
 * allergensLayout container in the order they are called. A text section appears as an HTML title
 * and description, and an image section appears either as two tiles per row or as one tile per
 * row. Each add method reaches the container through requireView, so it only works while the
 * dialog's view exists.
 */
package de.zenvevan.presentation.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetInfoContent
import de.zenvevan.data.buffet.BuffetInfoSection
import de.zenvevan.extensions.loadSvgImage
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presenters.BuffetAllergensPresenter

class BuffetAllergensDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it when it builds the
        // dialog, which happens later.
        setStyle(STYLE_NORMAL, R.style.BuffetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.buffet_allergens_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CustomFontTextView>(R.id.screenNameTextView).text = resources.getString(R.string.buffet_app_allergy_screen_title)

        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            this.dismiss()
        }

        // The presenter is created once the view is inflated, so requireView inside the add
        // methods succeeds if they run during this call.
        BuffetAllergensPresenter(this).getSectionsData()

        // context is null only when the fragment is detached, and then the title colour is left
        // unchanged.
        context?.let {
            requireView().findViewById<CustomFontTextView>(R.id.screenNameTextView).setTextColor(ContextCompat.getColor(it, R.color.app_action_bar_text))
        }
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is shown, so the full-screen size is applied
        // here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun addTextSection(infoSection: BuffetInfoSection) {
        // The container is passed as parent only so the inflated view gets matching layout params;
        // with attachToRoot false, it is attached explicitly at the end.
        val childView = LayoutInflater.from(context).inflate(R.layout.buffet_allergy_text_layout, requireView().findViewById<LinearLayout>(R.id.allergensLayout), false)

        val sectionTitle = childView.findViewById<CustomFontTextView>(R.id.sectionTitle)
        val sectionDescription = childView.findViewById<CustomFontTextView>(R.id.sectionDescription)

        // A null title becomes an empty string, and both fields are parsed as HTML in legacy mode,
        // so tags render as styling.
        sectionTitle.text = HtmlCompat.fromHtml(infoSection.title ?: "",HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Only the first content entry is shown, so content must hold at least one entry or this
        // index throws.
        sectionDescription.text = HtmlCompat.fromHtml(infoSection.content[0].text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        requireView().findViewById<LinearLayout>(R.id.allergensLayout).addView(childView)
    }

    fun addImageSectionTablet(infoSection: BuffetInfoSection) {
        // Rows are stacked in a vertical layout built in code, padded left and right by the same
        // dimension and added to the container as one child.
        val rootLayout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        rootLayout.layoutParams = params
        rootLayout.orientation = LinearLayout.VERTICAL
        val padding = resources.getDimensionPixelOffset(R.dimen.buffet_info_layout_padding)
        rootLayout.setPadding(padding, 0, padding, 0)

        // Two allergens per row; the second slot stays empty for an odd count
        for (i in infoSection.content.indices step 2) {
            val childLayout = LayoutInflater.from(context).inflate(R.layout.buffet_allergy_double_image_layout, rootLayout, false)

            val firstIcon = childLayout.findViewById<ImageView>(R.id.firstAllergenIcon)
            val firstText = childLayout.findViewById<CustomFontTextView>(R.id.firstAllergenText)
            val secondIcon = childLayout.findViewById<ImageView>(R.id.secondAllergenIcon)
            val secondText = childLayout.findViewById<CustomFontTextView>(R.id.secondAllergenText)

            val firstContent = infoSection.content[i]
            setPropertiesToAllergen(firstContent, firstIcon, firstText)

            // With 5 entries, i takes 0, 2 and 4; at i = 4 the check 5 < 5 fails, so the last row
            // fills only its first slot.
            if (i + 1 < infoSection.content.size) {
                val secondContent = infoSection.content[i + 1]
                setPropertiesToAllergen(secondContent, secondIcon, secondText)
            }

            rootLayout.addView(childLayout)
        }
        requireView().findViewById<LinearLayout>(R.id.allergensLayout).addView(rootLayout)
    }

    fun addImageSectionPhone(infoSection: BuffetInfoSection) {
        val rootLayout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        rootLayout.layoutParams = params
        rootLayout.orientation = LinearLayout.VERTICAL
        val padding = resources.getDimensionPixelOffset(R.dimen.buffet_info_layout_padding)
        rootLayout.setPadding(padding, 0, padding, 0)

        // There is one row per entry, in list order; an empty content list still adds an empty
        // padded layout.
        for (item in infoSection.content) {
            val childLayout = LayoutInflater.from(context).inflate(R.layout.buffet_allergy_single_image_layout, rootLayout, false)

            val icon = childLayout.findViewById<ImageView>(R.id.allergenIcon)
            val text = childLayout.findViewById<CustomFontTextView>(R.id.allergenText)

            setPropertiesToAllergen(item, icon, text)

            rootLayout.addView(childLayout)
        }
        requireView().findViewById<LinearLayout>(R.id.allergensLayout).addView(rootLayout)
    }

    private fun setPropertiesToAllergen(infoContent: BuffetInfoContent, icon: ImageView, text: CustomFontTextView) {
        // Unlike the text section, the label is set as plain text, with no HTML parsing.
        icon.loadSvgImage(infoContent.image)
        text.text = infoContent.text
    }
}
