package de.zenvevan.data.kidsClub

/**
 * A registered kid or guardian of the kids club.
 */
class KidsRegistrationObject(
    var id: Int = 0,
    var name: String? = null
)
