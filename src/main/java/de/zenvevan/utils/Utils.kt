/*
 * Gathers app-wide helpers as static calls: number and string conversions, URL shaping, AES
 * encryption with a key hashed from a key plus salt, Java serialization, device queries, starting
 * screens and other apps, and alert and loading dialogs. The object keeps three pieces of shared
 * state: one loading dialog, weak references to the alert dialogs it showed, and one screen held
 * for closing later. resetApplication hides the dialogs before it restarts the app. The dialog and
 * launch helpers walk a context's wrapper chain to find its activity and skip screens that are
 * finishing. Intents started without an activity get NEW_TASK, and calls that take no context use
 * ApplicationProvider.context().
 */
package de.zenvevan.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.util.Base64
import android.util.Patterns
import android.webkit.CookieManager
import android.widget.Toast
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.directory.Document
import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.directory.Website
import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.managers.ApplicationInfoManager
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.WebBrowserActivity
import de.zenvevan.presentation.fragments.BaseFragment
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object Utils {

    // Screens started by name: they stand on the startup and navigation screens, which in turn
    // stand on this class.
    private const val MAIN_NAVIGATION_ACTIVITY = "de.zenvevan.presentation.BaseNavigationActivity"
    private const val PARTICIPATING_HOTELS_ACTIVITY = "de.zenvevan.presentation.ParticipatingHotels"
    private const val CONVENTION_LOGIN_ACTIVITY = "de.zenvevan.presentation.ConventionEmpty"
    /**
     * Prefix for showDetailsFragment, which joins it to a bare fragment name, so each details
     * fragment must sit directly in this package.
     */
    private const val FRAGMENTS_PACKAGE = "de.zenvevan.presentation.fragments."
    /**
     * Extras read by the startup screens: the screen variant as an enum name, and an optional
     * title.
     */
    private const val SCREEN_TYPE_KEY = "screen.type.key"
    private const val SCREEN_TITLE_KEY = "screen.title.key"
    /**
     * Key under which showOfferWebsiteDetailsScreen passes the offer website id as a Long.
     */
    private const val OFFER_WEBSITE_ID_KEY = "extra.offer.website.id"
    /**
     * Ends in url= so that the encoded PDF address can be appended straight after it.
     */
    private const val GOOGLE_PDF_READER_URL = "https://docs.google.com/gview?embedded=true&url="
    /**
     * Web fallback for rateAppOnGooglePlay; the package name is appended to it.
     */
    private const val PLAY_STORE_APP_URL = "https://play.google.com/store/apps/details?id="
    /**
     * Analytics category set on notification intents under gaTrackingCategory.
     */
    private const val NOTIFICATION_GA_CATEGORY = "Push Notification"

    /**
     * At most one loading dialog exists at a time: showLoadingDialog replaces it and
     * hideLoadingDialog clears it.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Weak references let a dialog whose screen is gone be collected. showTracked prunes the
     * entries that are no longer showing, and hideDialogs dismisses the rest.
     */
    private val shownDialogs = ArrayList<WeakReference<Dialog>>()
    /**
     * Held weakly so that the kept screen is not held past its own destruction.
     * closeCachedActivity finishes it once and then forgets it.
     */
    private var activityToClearLater: WeakReference<Activity>? = null

    // region Strings and conversions

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text == null || text.isEmpty()

    /**
     * Blank, null or non-numeric text gives 0, so a real zero and a parse failure look the same: "
     * 12 " gives 12, while "12a" gives 0.
     */
    @JvmStatic
    fun convertStringToInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /**
     * Same rules as convertStringToInt but with the Long range: "9999999999" parses here, yet
     * gives 0 as an Int.
     */
    @JvmStatic
    fun convertStringToLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    /**
     * Unlike the integer versions, a failure gives null instead of 0.
     */
    @JvmStatic
    fun convertStringToDouble(value: String?): Double? = value?.trim()?.toDoubleOrNull()

    /**
     * The result is not rounded; for example, 16 dp at a density of 2.75 gives 44.0 px.
     */
    @JvmStatic
    fun convertDpToPixels(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    /**
     * Null and an empty string both give false. The test is the platform's email pattern only, so
     * it says nothing about whether mail can be delivered.
     */
    @JvmStatic
    fun isEmailAddressValid(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Translated texts may carry HTML entities and tags; this gives their plain text.
     */
    @JvmStatic
    fun sanitizeString(text: String): String =
        Html.fromHtml(text.replace("\\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString().trim()

    /**
     * A web address without a scheme is taken as https.
     */
    @JvmStatic
    fun sanitizeUrl(url: String): String {
        // The trimmed text is what comes back, so leading and trailing spaces never survive.
        val trimmed = url.trim()
        return if (Uri.parse(trimmed).scheme.isNullOrEmpty()) "https://$trimmed" else trimmed
    }

    @JvmStatic
    fun createUrlWithParams(url: String, params: Map<String, String?>): String {
        // buildUpon keeps the existing path and query, so new parameters go after any that are
        // already there.
        val builder = Uri.parse(url).buildUpon()
        // Null values are dropped, not sent as empty. appendQueryParameter encodes keys and
        // values, so q mapped to "a b" adds q=a%20b.
        params.forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    /**
     * Encodes what may not stand in a URL (spaces, non-ASCII), keeping its structure and what is
     * already encoded.
     */
    @JvmStatic
    fun encodeUrl(url: String): String = Uri.encode(url, "@#&=*+-_.,:;!?()/~'%$[]")

    /**
     * PDF files open in Google's viewer, as a WebView cannot show them.
     */
    @JvmStatic
    fun formatUrlForGooglePdfReaderIfNecessary(url: String?): String? {
        // Only the path decides, so ".../file.PDF?x=1" counts as a PDF, while an address whose
        // query ends in .pdf does not. Null and all other addresses come back unchanged.
        if (url == null || !Uri.parse(url).path.orEmpty().endsWith(".pdf", ignoreCase = true)) return url
        // The whole address is encoded, so its own ? and & stay inside the viewer's url parameter.
        return GOOGLE_PDF_READER_URL + Uri.encode(url)
    }

    @JvmStatic
    fun encryptString(cipherTransformation: String, key: String, value: String?, salt: String): String? {
        // A null input gives null without touching the cipher.
        if (value == null) return null
        return try {
            // The transformation string picks the algorithm, mode and padding, while the key given
            // to it is always an AES key built by secretKey.
            val cipher = Cipher.getInstance(cipherTransformation)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key, salt))
            // The text is encoded as UTF-8 before encryption, and the cipher bytes as Base64
            // without line breaks; decryptString undoes these steps in reverse order.
            Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure (an unknown transformation, a bad key, a cipher error) is logged and
            // turned into null, so callers cannot tell it apart from a null input.
            Timber.e(e, "encryptString failed")
            null
        }
    }

    /**
     * Null for no value and for a value that was not encrypted with this key.
     */
    @JvmStatic
    fun decryptString(cipherTransformation: String, key: String, value: String?, salt: String): String? {
        if (value == null) return null
        return try {
            val cipher = Cipher.getInstance(cipherTransformation)
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key, salt))
            // Base64 decoding runs before the cipher, so malformed Base64 also ends in the catch.
            // The plain bytes are read back as UTF-8.
            String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            Timber.e(e, "decryptString failed")
            null
        }
    }

    /**
     * Builds a 128-bit AES key from the first 16 of the 32 SHA-256 bytes of key followed by salt.
     * Equal inputs always give the same key, which lets decryptString undo encryptString. Because
     * the two are joined with no separator, key "ab" with salt "c" gives the same key as "a" with
     * "bc".
     */
    private fun secretKey(key: String, salt: String): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256").digest((key + salt).toByteArray(Charsets.UTF_8))
        return SecretKeySpec(digest.copyOf(16), "AES")
    }

    @JvmStatic
    fun serialize(value: Serializable?): ByteArray {
        val bytes = ByteArrayOutputStream()
        // use closes the object stream, which flushes its buffered bytes into the array before
        // toByteArray reads it. A null value is written as a null reference.
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return bytes.toByteArray()
    }

    @JvmStatic
    fun <T> deserialize(bytes: ByteArray, type: Class<T>): T =
        ObjectInputStream(ByteArrayInputStream(bytes)).use { type.cast(it.readObject()) as T }

    /**
     * The name must match a constant exactly, with case counting. A null or unknown name gives
     * null.
     */
    @JvmStatic
    fun <T : Enum<T>> getEnumFromString(type: Class<T>, name: String?): T? =
        type.enumConstants?.firstOrNull { it.name == name }

    /**
     * The 128-bit UUID is folded into a 32-bit hash, so the result may be negative and two calls
     * can give the same value.
     */
    @JvmStatic
    fun generateUniqueIdFromUUID(): Int = UUID.randomUUID().hashCode()

    @JvmStatic
    fun createObject(className: String?): Any? =
        try {
            // Needs a public no-argument constructor. A null name gives null, and any lookup or
            // construction error is logged and gives null.
            className?.let { Class.forName(it).newInstance() }
        } catch (e: Exception) {
            Timber.e(e, "createObject: $className")
            null
        }

    /**
     * Known MediaPlayer error codes come back as their constant names; any other code gives
     * MEDIA_ERROR followed by the number, e.g. "MEDIA_ERROR -38".
     */
    @JvmStatic
    fun getMediaPlayerErrorMessage(code: Int): String =
        when (code) {
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> "MEDIA_ERROR_UNKNOWN"
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> "MEDIA_ERROR_SERVER_DIED"
            MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK"
            MediaPlayer.MEDIA_ERROR_IO -> "MEDIA_ERROR_IO"
            MediaPlayer.MEDIA_ERROR_MALFORMED -> "MEDIA_ERROR_MALFORMED"
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "MEDIA_ERROR_UNSUPPORTED"
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "MEDIA_ERROR_TIMED_OUT"
            else -> "MEDIA_ERROR $code"
        }

    // endregion

    // region Device and application

    @JvmStatic
    fun runOnUIThread(runnable: Runnable?) {
        runnable ?: return
        // The runnable is queued on the main looper even when the caller is already on the main
        // thread, so it runs later rather than inline.
        Handler(Looper.getMainLooper()).post(runnable)
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // Uses the application context, so it works without a screen. A missing service counts as
        // not connected.
        val connectivityManager = ApplicationProvider.context().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // True only when an active network exists and reports itself as connected.
        @Suppress("DEPRECATION")
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnectedWifi(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // Only the active network is checked: Wi-Fi that is present but not the default network
        // gives false, as does having no active network.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @JvmStatic
    fun vibrate(milliseconds: Long) {
        val vibrator = ApplicationProvider.context().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // Does nothing on a device without a vibrator. VibrationEffect needs API 26.
        if (!vibrator.hasVibrator()) return
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    @JvmStatic
    fun getApplicationVersion(): String {
        val context = ApplicationProvider.context()
        // Reads the versionName of the installed package; when none is set, the result is an empty
        // string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun deleteDirectoryFiles(directory: File) {
        // Empties the directory but keeps it. For a path that is not a directory or cannot be
        // listed, listFiles gives null and nothing is deleted.
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }

    @JvmStatic
    fun clearCookiesFromMainThread() {
        // The cookie work is posted to the main thread, so callers may call this from any thread.
        // flush writes the removal to storage.
        runOnUIThread {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
    }

    /**
     * Forgets the user, then starts the app anew from its launch screen, which creates a new one.
     */
    @JvmStatic
    fun resetApplication(context: Context?) {
        // Always works from the application context, taken from the given context or from the
        // provider, so the restart does not depend on any screen.
        val appContext = (context ?: ApplicationProvider.context()).applicationContext
        // Dialogs are closed first, so none is left tied to a screen that the cleared task
        // destroys.
        hideLoadingDialog()
        hideDialogs()
        UserManager.clearUser()
        appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)?.let {
            // CLEAR_TASK removes every screen of the task and only works together with NEW_TASK,
            // which an application context also needs in order to start a screen.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            appContext.startActivity(it)
        }
    }

    // endregion

    // region Starting screens and other apps

    /**
     * @param animated the new screen slides in from the right, as a step forward in the app.
     */
    @JvmStatic
    fun startClassActivity(activity: Activity?, activityClass: Class<*>, animated: Boolean) {
        // Passes an empty Bundle, so the started screen gets no extras.
        startClassActivityWithExtra(activity, activityClass, Bundle(), animated)
    }

    @JvmStatic
    fun startClassActivityWithExtra(activity: Activity?, activityClass: Class<*>, extras: Bundle, animated: Boolean) {
        activity ?: return
        activity.startActivity(Intent(activity, activityClass).putExtras(extras))
        if (animated) {
            // Must come right after startActivity to apply to this transition: the new screen
            // enters from the right while the old one slides out to the left.
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Keeps a screen to be closed later, by [closeCachedActivity], once the screens started over it
     * are done (a language switch, a check-out).
     */
    @JvmStatic
    fun setActivityToClearLatter(activity: Activity?) {
        // Only one screen is kept. A new call replaces the previous one without closing it, and
        // null forgets it.
        activityToClearLater = activity?.let { WeakReference(it) }
    }

    @JvmStatic
    fun closeCachedActivity() {
        activityToClearLater?.get()?.finish()
        // The reference is dropped whether or not the screen was still alive, so a second call
        // does nothing.
        activityToClearLater = null
    }

    /**
     * Opens the main navigation at what a notification points to: its tab, and the object to show
     * in it (read by the deep-linking screens).
     */
    @JvmStatic
    fun createIntentToStartMainNavigationActivityForNotificationPayload(notificationPayload: NotificationPayload): Intent {
        // When fromTypeName gives null for the payload's objectType, the child.key extra below is
        // null.
        val detailsType = MainMenuUtility.DETAILS_TYPE.fromTypeName(notificationPayload.objectType)
        // NEW_TASK lets the intent start outside a screen, and CLEAR_TOP closes the screens above
        // an existing main navigation in its task.
        return Intent()
            .setClassName(ApplicationProvider.context(), MAIN_NAVIGATION_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtras(MainMenuUtility.getBundleForTabType(MainMenuUtility.TAB_TYPE.fromTypeName(notificationPayload.section)))
            .putExtra("child.key", detailsType?.getObjectClass()?.canonicalName)
            .putExtra("child.id", notificationPayload.objectId)
            .putExtra("child.base.id", notificationPayload.baseId)
            .putExtra("child.parent.id", notificationPayload.parentId)
            .putExtra("child.filter", notificationPayload.filter)
            .putExtra("child.action", notificationPayload.action)
            .putExtra("notificationId", notificationPayload.notificationId)
            .putExtra("gaTrackingCategory", NOTIFICATION_GA_CATEGORY)
    }

    /**
     * Opens a new main navigation at the given section (and the object named by childName and
     * childId, as a deep link would).
     */
    @JvmStatic
    fun createIntentToStartMainNavigationOnTab(tab: NavigationItemType, childName: String?, childId: String?): Intent =
        Intent()
            .setClassName(ApplicationProvider.context(), MAIN_NAVIGATION_ACTIVITY)
            .putExtra("tab.key", tab.name)
            .putExtra("child.key", childName)
            .putExtra("child.id", childId)

    /**
     * Opens the first screen of a guest who is not checked in: the convention login when the brand
     * asks for it at start-up, else the list of the brand's hotels.
     *
     * @param hotelsScreenType a ParticipatingHotels.SCREEN_TYPE
     * @param conventionScreenType a ConventionEmpty.SCREEN_TYPE
     * @param title the screen's title; null for its default one
     */
    @JvmStatic
    fun defaultStartupBeforeHotelCheckin(activity: Activity, hotelsScreenType: Enum<*>, conventionScreenType: Enum<*>, title: String?) {
        // Missing application info counts as false, so the hotel list is the default.
        val showConventionLogin = ApplicationInfoManager.loadApplicationInfo()?.showConventionLoginAtStartup == true
        // Each branch sends the name of its own enum as the screen type; the other enum goes
        // unused.
        val intent = if (showConventionLogin) {
            Intent().setClassName(activity, CONVENTION_LOGIN_ACTIVITY).putExtra(SCREEN_TYPE_KEY, conventionScreenType.name)
        } else {
            Intent().setClassName(activity, PARTICIPATING_HOTELS_ACTIVITY).putExtra(SCREEN_TYPE_KEY, hotelsScreenType.name)
        }
        // Without a title no extra is added, and the started screen keeps its own.
        title?.let { intent.putExtra(SCREEN_TITLE_KEY, it) }
        activity.startActivity(intent)
    }

    /**
     * Shows a directory entry (page, document, website, recipe, PC CADDIE page) in the details
     * pane; other entries have no details screen.
     */
    @JvmStatic
    fun showDirectoryNodeDetails(
        activity: SlidingPaneActivity?,
        node: BaseObjects,
        favoriteListener: BaseFragment.BaseFragmentDetailsFavoriteStateListener?,
        gaCategory: String,
        context: Context?
    ) {
        activity ?: return
        // An entry of any other type returns before the selection changes, so DirectoryManager
        // keeps its previous entry.
        val fragmentName = when (node) {
            is Page -> "DirectoryPageDetailsFragment"
            is Document -> "DirectoryDocumentDetailsFragment"
            is Website -> "DirectoryWebsiteDetailsFragment"
            is Recipe -> "DirectoryRecipeDetailsFragment"
            is PcCaddiePage -> "DirectoryPcCaddiePageFragment"
            else -> return
        }
        // The details screens read the entry from the manager.
        DirectoryManager.selectedBaseContent = node
        showDetailsFragment(activity, fragmentName, null, gaCategory, favoriteListener)
    }

    @JvmStatic
    fun showOfferWebsiteDetailsScreen(id: Long, activity: FragmentActivity?, listener: BaseFragment.BaseFragmentDetailsFavoriteStateListener) {
        // Needs a SlidingPaneActivity; any other screen, or null, shows nothing.
        val slidingPaneActivity = activity as? SlidingPaneActivity ?: return
        val arguments = Bundle().apply { putLong(OFFER_WEBSITE_ID_KEY, id) }
        // The analytics category is fixed to Offers for this screen.
        showDetailsFragment(slidingPaneActivity, "OfferWebsiteDetailsFragment", arguments, "Offers", listener)
    }

    private fun showDetailsFragment(
        activity: SlidingPaneActivity,
        fragmentName: String,
        arguments: Bundle?,
        gaCategory: String,
        favoriteListener: BaseFragment.BaseFragmentDetailsFavoriteStateListener?
    ) {
        // The fragment is built through the fragment factory from its name under
        // FRAGMENTS_PACKAGE. It therefore needs a public no-argument constructor and must extend
        // BaseFragment, or the cast throws.
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, FRAGMENTS_PACKAGE + fragmentName) as BaseFragment
        // Null arguments are allowed: the directory details screens read their entry from
        // DirectoryManager instead.
        fragment.arguments = arguments
        fragment.setGoogleAnalyticsCategoryPrefix(gaCategory)
        fragment.setFavoriteStateListener(favoriteListener)
        activity.changeRightContentIfExists(fragment, true)
    }

    /**
     * Brings the app to the front as its launcher icon does.
     */
    @JvmStatic
    fun createIntentForMainActivity(): Intent {
        val context = ApplicationProvider.context()
        // A package without a launch screen gives an empty intent that carries only the flags.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    }

    /**
     * Opens the address in the app's browser.
     */
    @JvmStatic
    fun browseWebPage(activity: Activity?, url: String?) {
        if (activity == null || url == null) return
        // The address gets https when it has no scheme, and is then passed to the in-app browser
        // under URL_KEY.
        activity.startActivity(Intent(activity, WebBrowserActivity::class.java).putExtra(WebBrowserActivity.URL_KEY, sanitizeUrl(url)))
    }

    @JvmStatic
    fun browseWebPageInExternalBrowser(activity: Activity, url: String) {
        // The result of couldStartViewIntent is dropped, so a missing browser shows up only in the
        // log.
        couldStartViewIntent(activity, sanitizeUrl(url))
    }

    /**
     * @return true when an app took the address.
     */
    @JvmStatic
    fun couldStartViewIntent(activity: Activity?, url: String): Boolean {
        activity ?: return false
        return try {
            // Any app registered for the scheme may take the address. Only
            // ActivityNotFoundException is caught; other exceptions propagate.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No app for $url")
            false
        }
    }

    /**
     * Addresses of other apps (any scheme but http and https) go to the app that handles them.
     *
     * @return true when the address had such a scheme and an app took it.
     */
    @JvmStatic
    fun validateAndOpenCustomScheme(activity: Activity?, url: String): Boolean {
        // An address without a scheme gives false before anything starts. The scheme is
        // lower-cased, so HTTPS counts as https.
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        // Web addresses give false without starting anything.
        if (scheme == "http" || scheme == "https") return false
        return couldStartViewIntent(activity, url)
    }

    @JvmStatic
    fun rateAppOnGooglePlay(activity: Activity?) {
        activity ?: return
        val packageName = activity.packageName
        // The market: address is tried first. When no app takes it, the same page is opened over
        // https by whatever handles web links.
        if (!couldStartViewIntent(activity, "market://details?id=$packageName")) {
            couldStartViewIntent(activity, PLAY_STORE_APP_URL + packageName)
        }
    }

    @JvmStatic
    fun sendEmail(context: Context?, recipients: Array<String>?, subject: String?, body: String?) {
        context ?: return
        // SENDTO with a bare mailto: address targets email apps. The recipients go into
        // EXTRA_EMAIL, and a null list becomes an empty array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, recipients ?: emptyArray())
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        // A chooser titled with R.string.email wraps the intent, so the user picks among the
        // matching apps.
        startActivitySafely(context, Intent.createChooser(intent, context.getString(R.string.email)))
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    @JvmStatic
    fun callNumber(context: Context?, phoneNumber: PhoneNumber) {
        context ?: return
        // The label stands in when number is null; with neither of them, nothing opens.
        val number = phoneNumber.number ?: phoneNumber.label ?: return
        // Spaces are removed, so "0 12 34" is dialled as tel:01234.
        startActivitySafely(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", ""))))
    }

    @JvmStatic
    fun showDialogCallNumber(context: Context?, phoneNumber: PhoneNumber, onCall: DialogInterface.OnClickListener) {
        context ?: return
        val number = phoneNumber.number ?: phoneNumber.label
        // With a number, the label becomes the title and the number the message; without one, the
        // label moves into the message and there is no title.
        val title = phoneNumber.label.takeIf { phoneNumber.number != null }
        // The confirm button reads R.string.call, and cancel keeps its default text with no
        // listener.
        showOkCancelAlertDialog(context, title, number, onCall, context.getString(R.string.call))
    }

    private fun startActivitySafely(context: Context, intent: Intent) {
        // A context that does not wrap an activity needs NEW_TASK to start a screen, while an
        // activity starts it in its own task.
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app handles the intent, the failure is only logged and the user sees
            // nothing.
            Timber.e(e, "No app for ${intent.action}")
        }
    }

    // endregion

    // region Dialogs

    @JvmStatic
    @JvmOverloads
    fun showLoadingDialog(context: Context?, @StyleRes theme: Int = R.style.ProgressDialogBlackBackgroundTheme) {
        // Only a context that wraps a live activity can host the dialog; for any other context
        // nothing is shown.
        val activity = findActivity(context) ?: return
        if (activity.isFinishing) return
        val current = loadingDialog
        // A dialog already showing on the same screen is left alone, so repeated calls do not
        // stack dialogs; one that belongs to another screen is replaced.
        if (current != null && current.isShowing && findActivity(current.context) === activity) return
        hideLoadingDialog()
        loadingDialog = Dialog(activity, theme).apply {
            setContentView(R.layout.loading_dialog_layout)
            // Not cancelable, so the back button cannot close it; only hideLoadingDialog or
            // resetApplication does.
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun hideLoadingDialog() {
        loadingDialog?.let { dismissSafely(it) }
        loadingDialog = null
    }

    /**
     * Closes the alert dialogs opened through this class.
     */
    @JvmStatic
    fun hideDialogs() {
        // Entries that were already collected are skipped, and the list is emptied after the
        // dismissals.
        shownDialogs.mapNotNull { it.get() }.forEach { dismissSafely(it) }
        shownDialogs.clear()
    }

    @JvmStatic
    @JvmOverloads
    fun showOkAlertDialog(context: Context?, title: String?, msg: String?, buttonClick: DialogInterface.OnClickListener? = null) {
        val activity = findActivity(context)
        if (activity == null) {
            // Without a screen (a callback that outlived it) the message still reaches the user.
            context?.let { Toast.makeText(it, listOfNotNull(title, msg).joinToString("\n"), Toast.LENGTH_LONG).show() }
            return
        }
        // A finishing screen gets neither a dialog nor a toast.
        if (activity.isFinishing) return
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(R.string.details_ok, buttonClick)
            .create()
        showTracked(dialog)
    }

    @JvmStatic
    @JvmOverloads
    fun showOkCancelAlertDialog(
        context: Context?,
        title: String?,
        msg: String?,
        okClick: DialogInterface.OnClickListener?,
        okText: String? = null,
        cancelClick: DialogInterface.OnClickListener? = null,
        cancelText: String? = null
    ) {
        // Unlike showOkAlertDialog there is no toast fallback: without an activity nothing is
        // shown.
        val activity = findActivity(context) ?: return
        if (activity.isFinishing) return
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(okText ?: activity.getString(R.string.details_ok), okClick)
            .setNegativeButton(cancelText ?: activity.getString(R.string.cancel), cancelClick)
            .create()
        showTracked(dialog)
    }

    private fun showTracked(dialog: Dialog) {
        // Pruning before each add keeps the list to dialogs that are still open; those that were
        // closed or collected are dropped.
        shownDialogs.removeAll { it.get()?.isShowing != true }
        shownDialogs.add(WeakReference(dialog))
        dialog.show()
    }

    private fun dismissSafely(dialog: Dialog) {
        try {
            // Only a showing dialog is dismissed, so calling this twice does no harm.
            if (dialog.isShowing) dialog.dismiss()
        } catch (e: IllegalArgumentException) {
            // The dialog's window already went with its activity.
            Timber.e(e)
        }
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        // Follows baseContext through wrapper contexts until an Activity turns up. The application
        // context, any other context that wraps no activity, and null all give null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    // endregion
}
