/*
 * Shows one editable booking field as a Material text input, with a placeholder line below it and,
 * for long placeholders, a button that opens the placeholder text in a popup. The field-based
 * constructor binds the views, lets the configurator set up the EditText, and then calls update.
 * update fills in the text, hint, helper text, errors and placeholder from the Field. While the
 * user types, a text watcher and a focus listener keep the error line and the placeholder in step.
 * The entered text is read back through getTypedValue.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.textfield.TextInputLayout

import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator.OnEditTextConfigurator
import de.zenvevan.utils.Utils

class FieldEditTextView : FrameLayout, FieldViewCreator.FieldView {
    /**
     * init must bind the views first, because both the configurator and update work on editText.
     */
    constructor(context: Context, field: Field, editTextConfigurator: OnEditTextConfigurator) : super(context) {
        init()
        this.field = field
        this.editTextConfigurator = editTextConfigurator
        editTextConfigurator.setup(editText)
        update(field)
    }

    /**
     * Binds the views only, so field stays unset until update is called.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    internal lateinit var textInputLayout: TextInputLayout
    internal lateinit var editText: EditText

    private lateinit var placeholderLayout: LinearLayout
    private lateinit var placeholderTextView: TextView
    private lateinit var placeholderImageButton: ImageButton
    private lateinit var popupWindow: PopupWindow

    internal lateinit var field: Field
    private lateinit var editTextConfigurator: OnEditTextConfigurator

    override fun getView(): View = this

    override fun getTypedValue(): String = editText.text.toString()

    /**
     * No listener is offered, so callers read the current text through getTypedValue instead.
     */
    override fun getOnValueUpdatedListener(): FieldValueUpdatedListener? = null

    override fun updateOnlyOptions(field: Field) {}

    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.field_edit_text_view, this, true
        )
        editText = findViewById<EditText>(R.id.editText)
        textInputLayout = findViewById<TextInputLayout>(R.id.textInputLayout)
        placeholderLayout = findViewById<LinearLayout>(R.id.placeholder_layout)
        placeholderTextView = findViewById<TextView>(R.id.placeholderTextView)
        placeholderImageButton = findViewById<ImageButton>(R.id.placeholderImageButton)
        placeholderImageButton.setColorFilter(ContextCompat.getColor(context, R.color.gray))
        // The popup is rebuilt on each click so that it shows the current placeholder text.
        placeholderImageButton.setOnClickListener { it ->
            popupWindow = initiatePopupWindow()
            popupWindow.showAsDropDown(it, 0, 0)
        }
        // Stays hidden until displayPlaceholder finds the input empty and either focused or
        // showing an error.
        placeholderTextView.visibility = View.GONE
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Field errors show only while the input is empty, so any typed character clears
                // the error line.
                if (s.length == 0){
                    setErrors(field.errors)
                }
                else {
                    textInputLayout.error = null
                }
                // Refreshes the placeholder without animation. Only a focus change fades it in.
                displayPlaceholder(editText.hasFocus(), false)
            }
        })
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                displayPlaceholder(hasFocus, true)
            }
        }
    }

    /**
     * The placeholder shows only when the input is empty and either focused or in error. The popup
     * button shows only when that placeholder is visible and longer than 50 characters. For
     * example, an empty, unfocused input with no error hides both. An empty input with an error
     * and a 60-character placeholder shows both.
     */
    private fun displayPlaceholder(hasFocus: Boolean, animate: Boolean) {
        val hasError = textInputLayout.error != null
        val isEmpty = editText.text.length == 0
        val isLong = placeholderTextView.text.length > 50
        if (animate && isEmpty && hasFocus && !hasError) {
            animatePlaceholderTextViewAppearance()
        }
        val placeholderVisibility = if (isEmpty && (hasFocus || hasError)) View.VISIBLE else View.GONE
        val buttonVisibility = if (placeholderVisibility == View.GONE || !isLong) View.GONE else View.VISIBLE
        placeholderTextView.visibility = placeholderVisibility
        placeholderImageButton.visibility = buttonVisibility
    }

    private fun animatePlaceholderTextViewAppearance() {
        val alphaAnimation = AlphaAnimation(0.0F, 1.0F)
        alphaAnimation.duration = 600
        // Alpha is reset to opaque so that the 600 ms fade runs from 0 to 1 on a view that ends up
        // fully visible.
        placeholderTextView.alpha = 1F
        placeholderTextView.startAnimation(alphaAnimation)
    }

    private fun setErrors(errors: ArrayList<String>?) {
        if (!errors.isNullOrEmpty()){
            // Several messages are joined with commas, so ["a", "b"] shows as a,b.
            textInputLayout.error = TextUtils.join(",", errors)
        }
        else {
            textInputLayout.error = null
        }
    }

    override fun update(field: Field) {
        this.field = field
        // A non-string value becomes null here. The BookingsManager default fills it only when the
        // field has no errors.
        var text: Any? = field.value as? String
        if (text == null && !field.hasErrors()){
            text = BookingsManager.getFiledDefaultValue(field)
        }
        // A null text becomes the string "null", which getFormattedValue maps back to null,
        // leaving the input empty. setText also fires the text watcher, which reads field, so
        // field must already be assigned.
        editText.setText(getFormattedValue(text.toString()))
        // Puts the cursor after the last character of the new text.
        editText.setSelection(editText.text.length)
        textInputLayout.hint = field.label
        // Helper text is set only for fields whose semantic type is room_number.
        if ("room_number" == field.semanticType){
            val helperText = Utils.sanitizeString(resources.getString(R.string.booking_room_number_hint))
            textInputLayout.helperText = helperText
        }
        // Errors must be set before setPlaceholderText, because it reads the error state to pick
        // the vertical offset.
        setErrors(field.errors)
        field.placeholder?.let {
            setPlaceholderText(it)
        }
    }

    /**
     * Moves the placeholder row up 9 dp while an error shows, up 2 dp when helper text is set, and
     * down 5 dp otherwise.
     */
    private fun setPlaceholderText(placeholderText: String) {
        val hasError = textInputLayout.error != null
        placeholderTextView.text = placeholderText
        if (hasError) {
            placeholderLayout.translationY = Utils.convertDpToPixels(-9f, context)
        } else {
            if (textInputLayout.helperText == null) {
                placeholderLayout.translationY = Utils.convertDpToPixels(5f, context)
            } else {
                placeholderLayout.translationY = Utils.convertDpToPixels(-2f, context)
            }
        }
    }

    private fun initiatePopupWindow(): PopupWindow {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val layout: LinearLayout = inflater.inflate(R.layout.popupwindow_container_view, null) as LinearLayout
        val tv = layout.findViewById<CustomFontTextView>(R.id.popup_window_text_view)
        tv.text = placeholderTextView.text
        val ppW = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Closes the popup window when touch outside of it - when looses focus
        ppW.setBackgroundDrawable(ColorDrawable())
        ppW.isOutsideTouchable = true
        // A non-focusable popup does not take focus from the window, so the EditText keeps its
        // focus while the popup is shown.
        ppW.isFocusable = false
        return ppW
    }

    private fun getFormattedValue(value: String?): String? {
        var returnStr = value
        // The literal text "null", which update produces from a null value, is treated as no
        // value.
        if(value != null && value != "null"){
            value.toDoubleOrNull()?.let {
                // Whole numbers written as a double are shown without the fraction: "3.0" becomes
                // "3". Any other text, numeric or not, stays as it is.
                if (it % 1.0 == 0.0 && it.toString() == value) {
                    returnStr = it.toLong().toString()
                }
            }
        }
        else{
            returnStr = null
        }
        return returnStr
    }
}
