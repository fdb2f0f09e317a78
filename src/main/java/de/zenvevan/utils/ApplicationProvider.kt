package de.zenvevan.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Holds the application context (or the context localized by the language switch) and tracks
 * whether any activity of the app is started.
 */
object ApplicationProvider : Application.ActivityLifecycleCallbacks {

    private lateinit var application: Application
    private var updatedLocaleContext: Context? = null
    private val applicationStateListeners = ArrayList<BaseApplicationStateListener>()
    private var startedActivities = 0

    var isAppInBackground: Boolean = false

    @JvmStatic
    fun setup(application: Application) {
        this.application = application
        updatedLocaleContext = null
        applicationStateListeners.clear()
        startedActivities = 0
        isAppInBackground = false
        application.registerActivityLifecycleCallbacks(this)
    }

    @JvmStatic
    fun context(): Context = updatedLocaleContext ?: application

    fun appPackage(): String = application.packageName

    @JvmStatic
    fun setUpdatedLocaleContext(context: Context) {
        updatedLocaleContext = context
    }

    /**
     * The listener is told only if the next activity start brings the app back from the
     * background; that start drops it either way.
     */
    fun addApplicationStateChangeListener(listener: BaseApplicationStateListener) {
        applicationStateListeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && isAppInBackground) {
            isAppInBackground = false
            applicationStateListeners.forEach { it.onApplicationWillEnterForeground() }
        }
        applicationStateListeners.clear()
    }

    override fun onActivityStopped(activity: Activity) {
        // A configuration change stops and restarts the activity without leaving the app.
        if (--startedActivities == 0 && !activity.isChangingConfigurations) {
            isAppInBackground = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
