/*
 * A hotel's data: address, coordinates, contact, images, timezone, enabled locales, feature flags
 * and nested options. Every property has a default, numbers 0 and references null, so a
 * no-argument construction works. A latitude of 0.0 can't be told apart from a missing one, and
 * the unit of timezoneUtcOffset isn't fixed here.
 */
package de.zenvevan.data.hotel

import de.zenvevan.data.ImageSet

class Hotel(
    var id: Long = 0,
    var title: String? = null,
    var slug: String? = null,
    var brandSlug: String? = null,
    var description: String? = null,
    var locality: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var zip: String? = null,
    var city: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var website: String? = null,
    var phoneNumbers: ArrayList<PhoneNumber>? = null,
    var icon: ImageSet? = null,
    var images: ArrayList<ImageSet>? = null,
    var timezone: String? = null,
    var timezoneUtcOffset: Long = 0,
    var enabledLocales: ArrayList<String>? = null,
    var privacyStatementUrl: String? = null,
    var isShowWeather: Boolean = false,
    var isPcCaddieEnabled: Boolean = false,
    var estimote: Estimote? = null,
    var customOptions: HotelCustomOptions? = null
)
