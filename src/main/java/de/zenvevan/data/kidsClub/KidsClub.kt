/*
 * Holds one kids club record: its id, consent times and date range kept as strings, the registered
 * kids and guardians, their display texts and a responsibilities link.
 */
package de.zenvevan.data.kidsClub

import java.util.ArrayList

/**
 * Kids and guardians default to empty lists, and every other field except id defaults to null.
 */
class KidsClub(
    var id: Long,
    var consentedAt: String? = null,
    var startsOn: String? = null,
    var endsOn: String? = null,
    var kids: ArrayList<KidsRegistrationObject> = ArrayList(),
    var guardians: ArrayList<KidsRegistrationObject> = ArrayList(),
    var texts: KidsOverviewTexts? = null,
    var responsibilitiesConsentedAt: String? = null,
    var gdprConsentedAt: String? = null,
    var gdprKidsConsentedAt: String? = null,
    var responsibilitiesUrl: String? = null
)
