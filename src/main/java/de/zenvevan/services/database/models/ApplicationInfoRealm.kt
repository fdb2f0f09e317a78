/*
 * Copies the app's branding and start-up settings between the plain ApplicationInfo object and a
 * Realm-storable record, in both directions. createRealmInstance fills this instance from a
 * reference object and returns it, so callers first create an empty ApplicationInfoRealm and then
 * call it. detachRealmInstance builds a new ApplicationInfo from the stored fields. Image sets go
 * through the convertToRealmList and detachRealmList extensions.
 */
package de.zenvevan.services.database.models

import de.zenvevan.data.ApplicationInfo
import de.zenvevan.services.database.extensions.convertToRealmList
import de.zenvevan.services.database.extensions.detachRealmList

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The id defaults to 1 and createRealmInstance never assigns it, so every instance built this way
 * has primary key 1.
 */
open class ApplicationInfoRealm (
        @PrimaryKey open var id: Int = 1,
        open var brandName: String? = null,
        open var brandSlug: String? = null,
        open var showBrandInfo: Boolean = false,
        open var autocheckin: String? = null,
        open var showConventionLoginAtStartup: Boolean = false,
        open var imprintUrl: String? = null,
        open var images: RealmList<ImageSetRealm>? = null) :
        RealmObject(),
        RealmPersistable<ApplicationInfo, ApplicationInfoRealm> {

    override fun createRealmInstance(referenceObject: ApplicationInfo): ApplicationInfoRealm {
        brandName = referenceObject.brandName
        brandSlug = referenceObject.brandSlug
        showBrandInfo = referenceObject.showBrandInfo
        autocheckin = referenceObject.autocheckin
        showConventionLoginAtStartup = referenceObject.showConventionLoginAtStartup
        imprintUrl = referenceObject.imprintUrl

        showBrandInfo = referenceObject.showBrandInfo
        // A null images list stays null rather than becoming an empty RealmList.
        images = referenceObject.images?.convertToRealmList(ImageSetRealm::class.java)
        return this
    }

    override fun detachRealmInstance(): ApplicationInfo {
        val applicationInfo = ApplicationInfo()
        applicationInfo.brandName = brandName
        applicationInfo.brandSlug = brandSlug
        applicationInfo.showBrandInfo = showBrandInfo
        applicationInfo.autocheckin = autocheckin
        applicationInfo.showConventionLoginAtStartup = showConventionLoginAtStartup
        applicationInfo.imprintUrl = imprintUrl

        applicationInfo.showBrandInfo = showBrandInfo
        // A null stored list gives a null images field on the detached object, which mirrors the
        // create direction.
        applicationInfo.images = images?.detachRealmList()
        return applicationInfo
    }

}
