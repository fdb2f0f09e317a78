/*
 * Holds the labels and headlines for the kids club overview: guardian and kid sections, consent
 * and delete texts. Only headline must be passed, and every other text defaults to null.
 */
package de.zenvevan.data.kidsClub

class KidsOverviewTexts(
    var headline: String?,
    var responsibilitiesLabel: String? = null,
    var guardianHeadline: String? = null,
    var addGuardian: String? = null,
    var kidHeadline: String? = null,
    var addKid: String? = null,
    var gdprLabel: String? = null,
    var gdprKidsLabel: String? = null,
    var gdprInfo: String? = null,
    var stayLabel: String? = null,
    var deleteLabel: String? = null,
    var deleteConsentLabel: String? = null,
    var deleteConsentInfo: String? = null
)
