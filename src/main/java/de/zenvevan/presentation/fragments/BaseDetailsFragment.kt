/*
 * Provides a generic details screen for one selected object, which subclasses supply through
 * getSelectedObject and render through updateUI. onCreateView binds the layout's views and routes
 * links tapped in the description WebView to mail, phone, an in-app browser, custom schemes, hotel
 * deep links or the external browser. It then lets the subclass fill the UI, logs analytics and
 * sets up the title bar. On phones the title bar becomes translucent over the image gallery, and
 * onDestroy undoes this. A scroll listener cross-fades the title bar as the header collapses, and
 * the share and booking buttons start the share pane or a login flow for booking.
 */
package de.zenvevan.presentation.fragments

import android.graphics.PorterDuff
import android.graphics.drawable.TransitionDrawable
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.ImageSet
import de.zenvevan.data.VideoStream
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.directory.Page
import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.data.offer.Offer
import de.zenvevan.extensions.loadSvgImage
import de.zenvevan.presentation.WebBrowserTuiBlueAccountLoginActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForBooking
import de.zenvevan.presentation.components.adapters.ShareHelper
import de.zenvevan.presentation.components.model.BookingFormModel
import de.zenvevan.presentation.components.model.ImageWrapperFactory
import de.zenvevan.presentation.components.views.DetailsScreenButtonsView
import de.zenvevan.presentation.components.views.DetailsScreenInfoView
import de.zenvevan.presentation.components.views.gallery.GalleryPageView
import de.zenvevan.presentation.components.views.gallery.models.DetailsGalleryPageItemsFormatter
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.deepLinks.DeepLinkUtils

import java.util.ArrayList

abstract class BaseDetailsFragment<T: Any> : BaseFragment(),
    Toolbar.OnMenuItemClickListener {

    // region PRIVATE_MEMBER_VARIABLES
    private lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var mTitleTextView: TextView
    protected lateinit var mDetailsScreenInfoView: DetailsScreenInfoView
    protected lateinit var mDetailsButtonsView: DetailsScreenButtonsView
    private lateinit var mDescriptionWebView: WebView
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mNestedScrollView: NestedScrollView
    private lateinit var mCustomTitleToolBar: TextView
    private lateinit var mImagesGallery: GalleryPageView
    /**
     * Assigned in defaultSetupOfTitleActionBar and read by the app bar offset listener to
     * cross-fade the title bar background.
     */
    private lateinit var mTitleBarTransitionDrawable: TransitionDrawable
    private lateinit var bookableFloatingActionButtonView : FloatingActionButton
    private val accountLoginValidationHandler = AccountLoginValidator()
    // endregion

    //region LIFECYCLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
        val view = super.createFragmentView(R.layout.screen_main_details, inflater, container)

        mCustomTitleToolBar = view.findViewById(R.id.customTitleToolBar)

        mAppBarLayout = view.findViewById(R.id.appBarLayoutDetailsScreen)
        mNestedScrollView = view.findViewById(R.id.nestedScrollView)
        mCollapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar)
        mTitleTextView = view.findViewById(R.id.titleTextView)
        mImagesGallery = view.findViewById(R.id.activity_images_gallery)
        mDetailsScreenInfoView = view.findViewById(R.id.details_info_screen)
        mDescriptionWebView = view.findViewById(R.id.activity_description)
        mDetailsButtonsView = view.findViewById(R.id.details_buttons_view)
        bookableFloatingActionButtonView = view.findViewById(R.id.shopping_cart_fab)

        context?.let {
            val linearLayoutBackgroundColor = ContextCompat.getColor(it, R.color.content_details_background)
            view.setBackgroundColor(linearLayoutBackgroundColor)
            mDescriptionWebView.setBackgroundColor(linearLayoutBackgroundColor)
        }

        mDescriptionWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                handleURl(url)
                return true
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                Utils.showOkCancelAlertDialog(
                    context, resources.getString(R.string.dialog_title_warning), resources.getString(R.string.dialog_security_warning),
                    { dialog, which -> handler.proceed() }, null, { _, _ -> handler.cancel() }
                )
            }
        }

        // updateUI runs here unless the selected object is an Activity that is not also an Offer.
        // Such objects are rendered elsewhere.
        if (getSelectedObject() !is Activity || getSelectedObject() is Offer) {
            // This runs before defaultSetupOfTitleActionBar because the title bar setup and the
            // share menu choice read the gallery's visibility, which updateUI may change.
            updateUI(getSelectedObject())
        }

        defaultGoogleAnalyticsTracking()

        defaultSetupOfTitleActionBar()

        return view
    }

    /**
     * Builds the title bar in this order: translucent phone setup, the tablet share menu, the
     * collapse listener, then the cross-fade background.
     */
    private fun defaultSetupOfTitleActionBar() {
        setupTranslucentTitleBarOnPhone()

        // Add Share button on the title bar, only on tablets (on phones it is added through the options menu)
        if (resources.getBoolean(R.bool.is_tablet) && !resources.getBoolean(R.bool.disable_share_functionality)) {
            mActionBarConfigurator.addMenuOnTitleBar(shareMenuResId, this)
        }
        val titleBar = mActionBarConfigurator.titleToolbar

        configureTitleBarScrollOffsetChangedListener(titleBar)

        context?.let {
            mTitleBarTransitionDrawable = ContextCompat.getDrawable(it, R.drawable.action_bar_cross_fade) as TransitionDrawable
            mTitleBarTransitionDrawable.isCrossFadeEnabled = true
            titleBar.background = mTitleBarTransitionDrawable
            // A zero-duration transition jumps straight to the drawable's end layer, which the
            // offset listener treats as the state with no title shown.
            mTitleBarTransitionDrawable.startTransition(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the phone-only window and toolbar changes so the host activity gets its normal
        // logo toolbar back.
        revertTranslucentTitleBarOnPhone()
    }

    private fun setupTranslucentTitleBarOnPhone() {
        // Does nothing if the fragment is not attached to an activity.
        val activity = lifecycleActivity ?: return

        // For tablets:
        if (resources.getBoolean(R.bool.is_tablet)) {
            return
        }

        // For phones:
        val statusBarHeight = UtilsGUI.getStatusBarHeight()
        // Pads the navigation account header by the status bar height, because content may now
        // draw beneath the status bar.
        activity.findViewById<LinearLayout>(R.id.navigation_account_header_view)?.setPadding(0, statusBarHeight, 0, 0)

        // only for images gallery header
        if (isImagesGalleryVisible()) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // With a translucent status bar, the title toolbar is padded down so it is not covered
            // by the status bar.
            mActionBarConfigurator.titleToolbar.setPadding(0, statusBarHeight, 0, 0)
        }

        val logoToolBar = mActionBarConfigurator.getLogoToolbar()
        logoToolBar.visibility = View.GONE
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(mActionBarConfigurator.titleToolbar)

        // white back arrow as up indicator
        if (isImagesGalleryVisible()) {
            context?.let { mcontext ->
                val upArrow = ContextCompat.getDrawable(mcontext, R.drawable.ic_baseline_arrow_back_24px)?.apply {
                    setColorFilter(ContextCompat.getColor(mcontext, R.color.white), PorterDuff.Mode.SRC_ATOP)
                }
                (lifecycleActivity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(upArrow)
            }
        }


    }

    private fun revertTranslucentTitleBarOnPhone() {
        val activity = lifecycleActivity ?: return

        // For tablets:
        if (resources.getBoolean(R.bool.is_tablet)) {
            return
        }

        // For phones:
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Asks the window to recompute insets now that the translucent status flag is cleared.
        activity.window.decorView.requestApplyInsets()

        val logoToolBar = mActionBarConfigurator.getLogoToolbar()
        logoToolBar.visibility = View.VISIBLE
        (lifecycleActivity as AppCompatActivity).setSupportActionBar(logoToolBar)
        (lifecycleActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        // Removes the status bar padding added in setupTranslucentTitleBarOnPhone.
        activity.findViewById<LinearLayout>(R.id.navigation_account_header_view)?.setPadding(0, 0, 0, 0)
    }

    private fun configureTitleBarScrollOffsetChangedListener(titleBar: Toolbar) {
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses.
                val previousTitle = mCustomTitleToolBar.text.toString()
                // The title shows once the remaining visible header is no taller than the toolbar.
                // For example, with totalScrollRange 600 and a 150px toolbar the threshold is
                // -450, so an offset of -500 shows the title and -300 clears it.
                val currentTitle = if (verticalOffset <= -layout.totalScrollRange + titleBar.height) mTitleTextView.text.toString() else ""

                mCustomTitleToolBar.text = currentTitle
                // The fade only starts when the title actually changes, so repeated scroll
                // callbacks in the same state do not restart the animation.
                if (!previousTitle.equals(currentTitle, ignoreCase = true)) {
                    if (currentTitle.isEmpty()) {
                        mTitleBarTransitionDrawable.startTransition(0)
                    } else {
                        // Fades back over 400 ms to the start layer when the title appears.
                        // Clearing the title snaps immediately to the end layer.
                        mTitleBarTransitionDrawable.reverseTransition(400)
                    }
                }
            }
        })
    }

    /**
     * Every URL the description WebView tries to open passes through here. The checks run in order
     * and the first match wins, and nothing happens if the fragment is detached.
     */
    private fun handleURl(url: String) {
        lifecycleActivity?.let {
            if (MailTo.isMailTo(url)) {
                val mailTo = MailTo.parse(url)
                Utils.sendEmail(context, arrayOf(mailTo.to), mailTo.subject, mailTo.body)
            } else if (url.startsWith("tel:")) {
                // Strips every "tel:" occurrence to leave the bare number for the dialer helper.
                Utils.callNumber(lifecycleActivity, PhoneNumber(url.replace("tel:", "")))
            } else if (isTuiBlueUrl(url)) {
                // open the URL in the in-app web browser
                it.startActivity(WebBrowserTuiBlueAccountLoginActivity.newIntent(it, url))
            } else if (!Utils.validateAndOpenCustomScheme(lifecycleActivity, url)) {
                // check if url can be handled by deep link
                if(!DeepLinkUtils.couldHandleUrlAsHotelDeepLink(url, it))
                    // This is reached only when the URL is not mailto, not tel, not on the in-app
                    // browser host, not a handled custom scheme and not a hotel deep link.
                    Utils.browseWebPage(lifecycleActivity, url)
            }
        }
    }

    private fun isTuiBlueUrl(url: String): Boolean {
        // A URL without a parsable host never matches.
        val host = Uri.parse(url).host ?: return false
        // Matches the fixed host or any subdomain of it. The leading dot means a host that only
        // ends in the same letters does not match.
        return host.equals("tui-blue.com", ignoreCase = true) || host.endsWith(".tui-blue.com", ignoreCase = true)
    }

    private fun defaultGoogleAnalyticsTracking() {
        (getSelectedObject() as? BaseObjects)?.let {
            // Prefers baseId as the event label and falls back to the numeric id as text.
            val objectName = it.baseId ?: it.getId().toString()
            // GOOGLE ANALYTICS
            mDetailsButtonsView.configureGATracking(it, mGoogleAnalyticsCategoryPrefix)
            GAUtils.trackDetailsScreenForBaseObject(it, it.title, lifecycleActivity)
            // Nothing is tracked when the selected object is not a BaseObjects.
            GAUtils.trackObjectEvent(it, mGoogleAnalyticsCategoryPrefix, "Detail screen opened", objectName, 0L)
        }
    }

    fun setMediaOnGalleryView(images: ArrayList<ImageSet>?, videos: ArrayList<VideoStream>?, galleryDetailsTitle: String?) {
        lifecycleActivity?.let {
            // Images and videos are merged into the swipeable pages, but the full-screen viewer
            // below receives only the images.
            val pageItems = DetailsGalleryPageItemsFormatter().create(images, videos)
            mImagesGallery.loadPageItems(pageItems)
            mImagesGallery.displayImagesFullScreenDetailsOnClick(
                it,
                ImageWrapperFactory().createFromImageSets(images),
                galleryDetailsTitle
            )
        }
    }


    fun loadDetailsHtmlTextOnWebView(htmlText: String?) {
        // Null or empty HTML hides the WebView, but the text is still passed on to be loaded.
        mDescriptionWebView.visibility = if(htmlText.isNullOrEmpty()) View.GONE else View.VISIBLE
        UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(mDescriptionWebView, htmlText)
    }

    fun setTitle(title: String?) {
        // The offset listener copies this text into the toolbar title once the header collapses.
        mTitleTextView.text = title
    }

    //endregion

    //region SHARE SECTION

    //region ON CLICK LISTENERS

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            shareButtonClicked()
            return true
        }
        // Returning false leaves other menu items to be handled elsewhere.
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Phones reach share through the options menu and tablets through the toolbar listener, so
        // both paths use the same handling.
        return onMenuItemClick(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This mirrors the tablet check in defaultSetupOfTitleActionBar, so the phone gets share
        // through the options menu instead.
        if (!resources.getBoolean(R.bool.is_tablet) && !resources.getBoolean(R.bool.disable_share_functionality)) {
            inflater.inflate(shareMenuResId, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun shareButtonClicked() {

        (getSelectedObject() as? BaseObjects)?.let {
            // Unlike the open event, which uses the id, the share event is labelled with the
            // title.
            val objectIdentifier = it.title

            GAUtils.trackObjectEvent(
                it,
                mGoogleAnalyticsCategoryPrefix,
                "Share button clicked",
                objectIdentifier,
                0L
            )

            val shareHelper = ShareHelper(
                it.title,
                it.text,
                it.deeplink
            )
            // Subclasses get a chance to adjust the helper before the pane is shown.
            customizeShareActionsIfNecessary(shareHelper)
            shareHelper.displayShareMenuPane(context)

        }

    }

    /**
     * This is an empty hook for subclasses to override.
     */
    open protected fun customizeShareActionsIfNecessary(shareHelper: ShareHelper) {
        //Nothing to be done
    }

    protected fun setupBookingFloatingActionButton(isContentBookable: Boolean, selectedObject: BookableContent){

        // Content that cannot be booked hides the button and keeps any listener it already had.
        if(!isContentBookable) {
            bookableFloatingActionButtonView.visibility = View.GONE
        } else {
            //add Icon to Floating Action Button
            selectedObject.availability?.textsForDisplay?.bookButtonIcon?.let {
                // The icon is loaded and tinted only when the availability texts supply one. The
                // button is still shown without an icon.
                bookableFloatingActionButtonView.loadSvgImage(it)
                bookableFloatingActionButtonView.setColorFilter(
                    ContextCompat.getColor(bookableFloatingActionButtonView.context, R.color.app_action_bar_text),
                    PorterDuff.Mode.SRC_ATOP)}
            bookableFloatingActionButtonView.visibility = View.VISIBLE
            bookableFloatingActionButtonView.setOnClickListener {
                floatingActionButtonClicked(selectedObject)
            }
        }
    }

    private fun floatingActionButtonClicked(selectedObject: BookableContent) {
        context?.let {
            // The booking model is handed to the login flow, which uses it through the booking
            // login behaviour. Nothing happens if the fragment has no context.
            val model = BookingFormModel(selectedObject)
            accountLoginValidationHandler.initiateUserLogin(
                context = it,
                loginBehaviour = ContextualLoginBehaviourForBooking(model)
            )
        }
    }

    //endregion

    //region UI

    private fun isImagesGalleryVisible(): Boolean {
        // Only GONE counts as hidden, so an INVISIBLE gallery still counts as visible.
        return mImagesGallery.visibility != View.GONE
    }

    private val shareMenuResId: Int
        get() = if (isImagesGalleryVisible()) {
            // The white share icon is used when the title bar sits over the gallery images. It is
            // chosen when the menu is inflated, so a later change to the gallery's visibility does
            // not swap an icon already shown.
            R.menu.share_white_icon
        } else {
            R.menu.share
        }


    //endregion

    //endregion

    abstract fun updateUI(selectedObject: T?)

    /**
     * This is read several times in each flow, so implementations should return the same object on
     * each call.
     */
    abstract fun getSelectedObject(): T?

    private fun getItemNavigationType(): String =
        when(getSelectedObject()) {
            is Page -> NavigationItemType.DIRECTORIES.name
            is Offer -> NavigationItemType.OFFERS.name
            else -> NavigationItemType.ACTIVITIES.name
        }
}
