package de.zenvevan;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import de.zenvevan.services.database.DBHelper;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.LocaleUtils;
import de.zenvevan.utils.notification.NotificationUtils;
import ro.dralato.weather.managers.WeatherManager;
import timber.log.Timber;

public class GuestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }

        // Must come first: the preferences read by the database set-up are named after the app package.
        ApplicationProvider.setup(this);
        DBHelper.INSTANCE.databaseSetup(this);

        // The language chosen in the app outlives restarts.
        Context localizedContext = LocaleUtils.INSTANCE.updateContextLocaleIfNecessary(this);
        ApplicationProvider.setUpdatedLocaleContext(localizedContext);
        WeatherManager.instance().initWeatherManagerWithApplicationContext(localizedContext);

        NotificationUtils.createNotificationsChannels(localizedContext);
    }
}
