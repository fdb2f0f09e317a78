package de.zenvevan

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment

/**
 * The Application that Robolectric creates in the tests and StartApp, in place of the manifest's GuestApplication
 * (it takes `Test` + that class's name when there is one). Android creates the content providers that the
 * manifest declares at process start, before Application.onCreate; Robolectric does not, so this does.
 */
class TestGuestApplication : GuestApplication() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        // Each test is a new process to the app: what the providers kept in statics for an earlier test goes.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // As on a device, the public folders (Download/, where recipe PDFs go) lie in external storage; Robolectric keeps them apart.
        // They exist before any provider, which reads its roots when it is created.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        for (provider in packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        super.onCreate()
    }
}
