/*
 * Collects static helpers for views and screens: the search toolbar's reveal animation, the status
 * bar, menu icons, toasts, location alerts, list scrolling, styled HTML in a WebView, and a
 * blurred snapshot used as the weather details background. Two pieces of state are shared. One is
 * a single progress dialog, replaced by each createAndShowProgressDialog call and closed by
 * hideProgressDialog. The other is a weak map of the screens that already have a blur listener.
 * That listener is registered application-wide: whenever a weather details screen starts, it draws
 * the registered screen small and stretches it into the details screen's background image, and it
 * removes itself when the registered screen is destroyed.
 */
package de.zenvevan.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.johnpersano.supertoasts.SuperActivityToast
import com.github.johnpersano.supertoasts.SuperToast
import com.github.johnpersano.supertoasts.util.OnClickWrapper
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import ro.dralato.weather.widgets.details.WeatherDetailsActivity
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import de.zenvevan.R
import de.zenvevan.managers.HotelManager
import ro.dralato.weather.widgets.SmallWeatherView
import de.zenvevan.utils.customFont.FontLoader

object UtilsGUI {

    private const val DEFAULT_HTML_MIME_TYPE = "text/html"
    private const val DEFAULT_HTML_ENCODING = "UTF-8"
    /**
     * Base for relative URLs in the loaded HTML, so the fonts/ path resolves inside the app's
     * assets.
     */
    private const val ASSETS_BASE_URL = "file:///android_asset/"
    private const val SEARCH_TOOLBAR_ANIMATION_DURATION = 250L
    /**
     * The snapshot is drawn at 1/8 of each side, which is 1/64 of the pixels; a larger value blurs
     * more.
     */
    private const val BLUR_DOWNSCALE = 8

    /**
     * Weak keys let destroyed screens drop out; the map only records which screens already have a
     * listener.
     */
    private val weatherBlurredActivities = WeakHashMap<Activity, Boolean>()

    /**
     * The progress dialog of createAndShowProgressDialog, kept so that hideProgressDialog can close it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * A list inside a CoordinatorLayout moves a scrolling app bar only through nested scrolling,
     * which AbsListView has from Lollipop on; before that the app bar stays in place.
     */
    @JvmStatic
    fun adjustNestedScrollContentOnPreLollipopDevices(listView: AbsListView?, scrollingParent: View?) {
        // Lets the list pass its scrolls to a nested-scrolling parent; null views are skipped.
        listView?.isNestedScrollingEnabled = true
        scrollingParent?.isNestedScrollingEnabled = true
    }

    /**
     * Turns the toolbar white while the search field is open, spreading from the search icon, and
     * back to the app colour when it closes.
     */
    @JvmStatic
    fun animateSearchToolbar(toolbar: Toolbar?, numberOfMenuIcon: Int, containsOverflow: Boolean, show: Boolean, resources: Resources) {
        toolbar ?: return
        // Read before any animation starts, so the closing listener can restore this colour after
        // the reveal ends.
        val appColor = ContextCompat.getColor(toolbar.context, R.color.app_primary_color)
        // The standard width of one action button, used to place the reveal's centre among the
        // menu icons.
        val iconWidth = resources.getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_button_min_width_material)
        // The centre is counted back from the right edge: past the overflow button if there is
        // one, then half of the icon group. For example, width 1080, icon width 168, an overflow
        // button and 2 icons give 1080 - 168 - 168 = 744.
        val revealCenterX = toolbar.width - (if (containsOverflow) iconWidth else 0) - iconWidth * numberOfMenuIcon / 2
        val revealCenterY = toolbar.height / 2
        // A circular reveal needs a view that is attached and measured; otherwise the colour is
        // set at once with no animation.
        val canAnimate = toolbar.isAttachedToWindow && toolbar.width > 0

        if (show) {
            // White is set before the reveal starts, so the white toolbar appears to grow out of
            // the circle.
            toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, R.color.white))
            if (canAnimate) {
                // The end radius equals the centre's distance from the left edge, so the circle
                // reaches the start of the toolbar.
                ViewAnimationUtils.createCircularReveal(toolbar, revealCenterX, revealCenterY, 0f, revealCenterX.toFloat())
                    .setDuration(SEARCH_TOOLBAR_ANIMATION_DURATION)
                    .start()
            }
        } else if (canAnimate) {
            // Shrinks the circle to nothing while the toolbar stays white.
            val animator = ViewAnimationUtils.createCircularReveal(toolbar, revealCenterX, revealCenterY, revealCenterX.toFloat(), 0f)
            animator.duration = SEARCH_TOOLBAR_ANIMATION_DURATION
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The app colour comes back only when the shrink has ended, so the white is
                    // seen closing in.
                    toolbar.setBackgroundColor(appColor)
                }
            })
            animator.start()
        } else {
            // A detached or unmeasured toolbar gets the app colour at once.
            toolbar.setBackgroundColor(appColor)
        }
    }

    @JvmStatic
    fun changeFavoriteButtonIcon(item: MenuItem?, isFavorite: Boolean) {
        item?.setIcon(if (isFavorite) R.drawable.favorite_icon_selected else R.drawable.favorite_icon_unselected)
    }

    @JvmStatic
    fun changeStatusBarColor(activity: Activity, @ColorRes color: Int) {
        // The colour resource is resolved against the screen before it is set on the window.
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
    }

    /**
     * While the given screen lives, the weather details opened over it show a blurred picture of
     * it as their background.
     */
    @JvmStatic
    fun configureWeatherDetailsBlurListener(activity: FragmentActivity) {
        // At most one listener is registered for each live screen; later calls for the same screen
        // return here.
        if (weatherBlurredActivities.containsKey(activity)) return
        weatherBlurredActivities[activity] = true
        // Held weakly so that the application-wide callback does not keep the screen alive.
        val blurredActivity = WeakReference<Activity>(activity)
        // The callback sees every screen of the app, so each event is filtered below.
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(startedActivity: Activity) {
                val background = blurredActivity.get() ?: return
                if (startedActivity !is WeatherDetailsActivity) return
                // When no snapshot can be made, for example from an unmeasured window, the return
                // leaves the details image as it was.
                startedActivity.findViewById<ImageView>(ro.dralato.weather.R.id.background_image_view)
                    ?.setImageBitmap(createBlurredSnapshot(background.window.decorView) ?: return)
            }

            override fun onActivityDestroyed(destroyedActivity: Activity) {
                // The listener unregisters only when the blurred screen itself is destroyed; its
                // map entry goes once the weak key is cleared.
                if (destroyedActivity === blurredActivity.get()) {
                    destroyedActivity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }

            // The other lifecycle events are not needed.
            override fun onActivityCreated(createdActivity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(resumedActivity: Activity) {}
            override fun onActivityPaused(pausedActivity: Activity) {}
            override fun onActivityStopped(stoppedActivity: Activity) {}
            override fun onActivitySaveInstanceState(savedActivity: Activity, outState: Bundle) {}
        })
    }

    /**
     * A blur made by drawing the view small and stretching it back.
     */
    private fun createBlurredSnapshot(view: View): Bitmap? {
        // An unmeasured view gives null.
        if (view.width <= 0 || view.height <= 0) return null
        // Each side is divided by 8 and kept at 1 pixel or more, so a 1080x1920 view draws into a
        // 135x240 bitmap.
        val small = Bitmap.createBitmap(maxOf(1, view.width / BLUR_DOWNSCALE), maxOf(1, view.height / BLUR_DOWNSCALE), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(small)
        // Scaling the canvas down lets the view draw its full layout into the small bitmap.
        canvas.scale(1f / BLUR_DOWNSCALE, 1f / BLUR_DOWNSCALE)
        view.draw(canvas)
        // Filtered upscaling back to the full size spreads the lost detail into the blur.
        return Bitmap.createScaledBitmap(small, view.width, view.height, true)
    }

    /**
     * Shows the weather of the checked hotel in the given view (in a list footer), if the hotel has
     * a weather forecast.
     *
     * @return true when the weather is shown.
     */
    @JvmStatic
    fun couldDisplayWeatherViewIfNecessary(weatherView: SmallWeatherView, footer: View): Boolean {
        val weatherUrl = HotelManager.getWeatherUrl()
        if (weatherUrl == null) {
            // Without a weather URL only the weather view is hidden; the footer's visibility is
            // left as it was.
            weatherView.visibility = View.GONE
            return false
        }
        weatherView.visibility = View.VISIBLE
        footer.visibility = View.VISIBLE
        // The forecast is loaded from the URL again on every call.
        weatherView.refreshData(weatherUrl)
        return true
    }

    @JvmStatic
    fun createAndShowProgressDialog(activity: Activity?): ProgressDialog {
        // Any earlier dialog is closed first, so at most one is tracked.
        hideProgressDialog()
        // Without an activity the dialog is built on the application context and never shown.
        val dialog = ProgressDialog(activity ?: ApplicationProvider.context())
        // With no activity the message is null.
        dialog.setMessage(activity?.getString(R.string.loading))
        dialog.setCancelable(false)
        // Only a dialog that is shown gets tracked; an unshown one is still returned, and the
        // caller owns it.
        if (activity != null && !activity.isFinishing) {
            dialog.show()
            progressDialog = dialog
        }
        return dialog
    }

    @JvmStatic
    fun hideProgressDialog() {
        // Only a showing dialog is dismissed, and the reference is dropped either way.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    @JvmStatic
    fun createCustomDefaultToast(activity: Activity?, message: String?) {
        if (activity == null || activity.isFinishing) return
        SuperActivityToast.create(activity, message, SuperToast.Duration.LONG).show()
    }

    /**
     * A toast with a retry button that stays until it is tapped or the screen pauses.
     */
    @JvmStatic
    fun createCustomRetryToast(activity: Activity?, message: String?, wrapper: OnClickWrapper) {
        if (activity == null || activity.isFinishing) return
        // Every SuperActivityToast is cancelled first, so the retry toast stands alone.
        SuperActivityToast.cancelAllSuperActivityToasts()
        SuperActivityToast(activity, SuperToast.Type.BUTTON).apply {
            text = message
            // Indeterminate means the toast has no timeout.
            isIndeterminate = true
            setButtonIcon(SuperToast.Icon.Dark.REFRESH, activity.getString(R.string.retry))
            setOnClickWrapper(wrapper)
            show()
        }
    }

    /**
     * Indents only the first line, leaving room for icons drawn over the start of the title.
     */
    @JvmStatic
    fun createFirstLineIndentedText(text: String?, indentPx: Int): CharSequence {
        // Null text gives an empty span.
        val spannable = SpannableString(text ?: "")
        spannable.setSpan(LeadingMarginSpan.Standard(indentPx, 0), 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    /**
     * Explains why the location is needed and offers the app's settings, where the permission
     * can be granted after it was refused.
     */
    @JvmStatic
    fun displayLocationPermission(activity: Activity?, requestCode: Int) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.location_title)
            .setMessage(R.string.location_text)
            .setPositiveButton(R.string.settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                // Opens this package's settings page; the result comes back to the screen with
                // requestCode.
                activity.startActivityForResult(intent, requestCode)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    @JvmStatic
    fun displayLocationServicesDisabledAlertDialog(activity: Activity, requestCode: Int) {
        if (activity.isFinishing) return
        // Unlike Utils' alerts, this dialog is not tracked, so Utils.hideDialogs does not close
        // it.
        AlertDialog.Builder(activity)
            .setTitle(R.string.location_services_disabled_title)
            .setMessage(R.string.location_services_disabled_message)
            .setPositiveButton(R.string.settings) { _, _ ->
                activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    @JvmStatic
    fun expandAllItemsOnExpendableListView(expListView: ExpandableListView?, adapter: ExpandableListAdapter?) {
        if (expListView == null || adapter == null) return
        // Groups are expanded by index from 0 to groupCount - 1, so an empty adapter expands
        // nothing.
        for (group in 0 until adapter.groupCount) {
            expListView.expandGroup(group)
        }
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        // Looks up the framework's status bar dimension by name; when it is not found, the height
        // is 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // A null context or service makes this do nothing. The view's window token picks the
        // window whose keyboard is closed.
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Full screen: status and navigation bars hidden until the user swipes them in.
     */
    @JvmStatic
    fun hideSystemUI(activity: Activity) {
        // The LAYOUT flags lay the content out as if the bars were gone, so it does not jump when
        // the bars come back in.
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Shows server HTML in the app's font and colours, with images fitted to the width.
     */
    @JvmStatic
    fun loadHtmlTextOnWebViewUsingDefaultCssStyles(webView: WebView, htmlText: String?) {
        val context = webView.context
        // Relative to ASSETS_BASE_URL, this names a .ttf file under assets/fonts chosen by
        // R.string.font_default.
        val fontFile = "fonts/" + context.getString(R.string.font_default) + ".ttf"
        // The alpha is masked off and the RGB printed as six hex digits, so 0xFF333333 gives
        // #333333.
        val textColor = String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, R.color.font_gray_dark))
        val linkColor = String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, R.color.app_primary_color))
        // htmlText is placed in the body without escaping, so its markup renders; null gives an
        // empty body.
        val html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>" +
                "<style>@font-face { font-family: 'AppFont'; src: url('$fontFile'); } " +
                "body { font-family: 'AppFont', sans-serif; color: $textColor; margin: 0; word-wrap: break-word; } " +
                "a { color: $linkColor; } img { max-width: 100%; height: auto; }</style></head>" +
                "<body>${htmlText ?: ""}</body></html>"
        // The assets base URL is what lets the @font-face source and any relative links resolve.
        webView.loadDataWithBaseURL(ASSETS_BASE_URL, html, DEFAULT_HTML_MIME_TYPE, DEFAULT_HTML_ENCODING, null)
    }

    @JvmStatic
    fun removeRecyclerViewItemDecorations(recyclerView: RecyclerView) {
        // Always removes index 0 until none remain, as the count shrinks with each removal.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    @JvmStatic
    fun selectAndScrollAtChildOnExpandableListView(list: ExpandableListView, groupPosition: Int, childPosition: Int, smoothScroll: Boolean) {
        // The group is expanded first, because its children have no flat position while it is
        // collapsed.
        list.expandGroup(groupPosition)
        // Converts the packed group and child position into a row of the flattened visible list,
        // which counts groups and expanded children.
        val flatPosition = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition))
        selectAndScrollAtFlatPosition(list, flatPosition, smoothScroll)
    }

    @JvmStatic
    fun selectAndScrollAtGroupOnExpandableListView(list: ExpandableListView, groupPosition: Int) {
        val flatPosition = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition))
        // Groups always scroll smoothly.
        selectAndScrollAtFlatPosition(list, flatPosition, true)
    }

    private fun selectAndScrollAtFlatPosition(list: ExpandableListView, flatPosition: Int, smoothScroll: Boolean) {
        // A negative position, meaning the row is not visible in the flattened list, does nothing.
        if (flatPosition < 0) return
        // Checks the row; it shows as checked only when the list has a choice mode.
        list.setItemChecked(flatPosition, true)
        if (smoothScroll) {
            list.smoothScrollToPosition(flatPosition)
        } else {
            // setSelection jumps straight to the row without animation.
            list.setSelection(flatPosition)
        }
    }

    @JvmStatic
    fun setupCustomFontOnSearchView(searchView: SearchView, fontKey: String) {
        // Looks up the inner text field by its AppCompat id; if it is not found, nothing changes.
        val searchText = searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text) ?: return
        // A key with no loaded typeface leaves the current font in place.
        FontLoader.getTypefaceUsingFontKey(fontKey, Typeface.NORMAL)?.let { searchText.typeface = it }
    }

    /**
     * Brand switches: a brand without favourites gets no favourites button.
     */
    @JvmStatic
    fun specialConfigurationOfMainMenu(context: Context?, menu: Menu) {
        // Reads a boolean resource; with a null context the menu stays unchanged.
        if (context?.resources?.getBoolean(R.bool.disable_favorite_functionality) == true) {
            menu.removeItem(R.id.action_list_favorite)
        }
    }
}
