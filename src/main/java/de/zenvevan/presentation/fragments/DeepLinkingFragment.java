/*
 * Base for fragments that open an object from a deep link or push notification carried in the host
 * activity's intent. If the callback type has no cached data and the network is up,
 * handleDeepLinking only shows the progress bar and returns, so the link is processed on a later
 * call. Otherwise it reads the child.* extras, logs them as crash keys, asks the subclass to find
 * the object, handles notification tracking and cancellation, and strips the extras. A found
 * object goes to deepLinkingOnDetailsScreen; a missing one shows a not-found dialog.
 */
package de.zenvevan.presentation.fragments;

import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.zenvevan.R;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.notification.NotificationUtils;

/**
 * Base fragment used to implement the deep linking functionality.
 *
 * @param <T> The object selected within the deep linking.
 */
public abstract class DeepLinkingFragment<T> extends BaseFragment {

    /**
     * The object found by searchDeepLinkedObject; null when the search finds nothing.
     */
    protected T deepLinkObject;
    /**
     * Filled from the child.* intent extras; any extra that is absent leaves its field null.
     */
    protected String objectClassName;
    protected String objectId;
    protected String objectBaseId;
    protected String parentId;
    protected String url;

    /**
     * Handle the object deep linked.
     *
     * @param callbackType The callback type of the call. If the data is cached the search is done directly.
     */
    protected void handleDeepLinking(CallbackType callbackType) {

        // For example, with no cache and a connection, only the spinner is shown. With a cache, or
        // offline, processing continues using whatever data is available.
        if (!VolleyManager.instance().hasCacheForCallbackType(callbackType) && Utils.isNetworkConnected()) {
            showLoadingProgressBar();
            return;
        }

        // Without a child.id extra there is no link to handle.
        if (getLifecycleActivity() == null || !getLifecycleActivity().getIntent().hasExtra("child.id")) {
            return;
        }

        objectId = getLifecycleActivity().getIntent().getStringExtra("child.id");
        objectClassName = getLifecycleActivity().getIntent().getStringExtra("child.key");
        objectBaseId = getLifecycleActivity().getIntent().getStringExtra("child.base.id");
        parentId = getLifecycleActivity().getIntent().getStringExtra("child.parent.id");
        logCrashlyticsBreadcrumbs();
        // The search and notification handling both run before the extras are removed, since they
        // read them.
        deepLinkObject = searchDeepLinkedObject(objectId, objectClassName);

        handlePushNotificationActions(objectClassName);
        ((BaseNavigationActivity) getLifecycleActivity()).removeIntentExtras();

        // A missing object still consumes the link, because the extras were already removed above.
        if (deepLinkObject == null) {
            Utils.showOkAlertDialog(getLifecycleActivity(), getString(R.string.not_found), getString(R.string.page_not_found), null);
            return;
        }

        // The return value is discarded here, so only side effects of an override have any effect.
        shouldPreselectDeepLinkItemOnList();
        deepLinkingOnDetailsScreen(deepLinkObject);
    }

    private void logCrashlyticsBreadcrumbs() {

        FirebaseCrashlytics.getInstance().setCustomKey("Object ID",objectId);
        FirebaseCrashlytics.getInstance().setCustomKey("Object Base ID",objectBaseId);
        FirebaseCrashlytics.getInstance().setCustomKey("Object Class Name", objectClassName);
    }

    /**
     * Searches the deep linked object by its id and class name.
     */
    public abstract T searchDeepLinkedObject(String objectId, String objectClassName);

    protected boolean shouldPreselectDeepLinkItemOnList() {
        // By default this reports whether the intent still carries a child.id extra.
        return getLifecycleActivity().getIntent().hasExtra("child.id");
    }

    private void handlePushNotificationActions(String objectClassName) {

        Intent intent = getLifecycleActivity().getIntent();
        // Tracking and cancellation happen only when a notificationId is present and a class name
        // was read. The notification extras are removed in every case.
        if (intent.hasExtra("notificationId") && objectClassName != null) {
            // Overwrites any prefix set earlier with the one carried by the notification.
            mGoogleAnalyticsCategoryPrefix = intent.getStringExtra("gaTrackingCategory");
            int notificationId = intent.getIntExtra("notificationId", 0);
            String notificationCategory = intent.getStringExtra("notification_category");
            trackPushNotificationEvent(objectClassName);
            NotificationUtils.cancelNotification(getContext(), notificationId, notificationCategory);
        }

        intent.removeExtra("notificationId");
        intent.removeExtra("gaTrackingCategory");
        intent.removeExtra("notification_category");
    }

    private void trackPushNotificationEvent(String objectClassName) {

        Object baseObject = Utils.createObject(objectClassName);
        // The base id is preferred; for example, with objectBaseId null and objectId "42", the
        // event is tracked under "42".
        String trackingID = objectBaseId != null ? objectBaseId : objectId;
        GAUtils.trackObjectEvent(baseObject, mGoogleAnalyticsCategoryPrefix, "Push notification opened", trackingID, 0L);
    }

    /**
     * Shows the deep linked object on the details screen.
     */
    public abstract void deepLinkingOnDetailsScreen(T deepLinkObject);

}
