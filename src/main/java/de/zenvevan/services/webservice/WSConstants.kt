/*
 * Holds the path segments and request parameter names that the webservice managers use to build
 * request URLs and parameter maps. Managers join segments with "/" through String.format, so v3,
 * users, a token and activities give v3/users/<token>/activities. All members are compile-time
 * string constants except the User-Agent header value, which is computed at runtime. Some
 * parameter names already contain bracket notation, such as user[email], or a %s placeholder that
 * the caller must fill before use.
 */
package de.zenvevan.services.webservice

import de.zenvevan.extensions.encodeUTF8
import de.zenvevan.utils.brandConfig.BrandsConfig

/**
 * Helper object for storing action paths and API params, e.g. users/<userToken>/posts
 * is equal to API_USERS + "/" + userToken + "/" + API_PINBOARD, where userToken is the real one.
 */
object WSConstants {

    // paths for actions
    const val DEEPLINKS: String = "deeplinks"
    /**
     * DEEPLINK is a query parameter name that WSDeeplinks fills with the raw link. DEEPLINKS is a
     * path segment.
     */
    const val DEEPLINK: String = "deeplink"
    const val API_EVENT: String = "event"

    /**
     * This is the last segment of v3/users/<token>/activity_availabilities, which
     * WSActivities.getAvailabilityForActivityIds builds.
     */
    const val API_ACTIVITY_AVAILABILITIES: String = "activity_availabilities"
    const val API_REOPEN: String = "reopen"

    const val API_CLOSE: String = "close"
    const val API_ESTIMOTE: String = "estimote"
    const val API_EXTRAS: String = "extras"
    const val API_KIDS: String = "kids"
    const val API_MATCHES: String = "matches"
    const val NAVIGATIONS: String = "navigations"
    const val API_OFFERS: String = "offers"
    const val API_PINBOARD_MY: String = "my"
    const val API_PINBOARD_ALL: String = "all"
    const val API_STAYS: String = "stays"
    const val RESOLVE: String = "resolve"

    /**
     * Version segments go first in most manager paths, such as v3/apps. WSConvention's sign-in and
     * sign-out paths start directly at users with no version segment.
     */
    const val API_V2: String = "v2"
    const val API_V3: String = "v3"


    // parameters for actions
    const val API_KEY: String = "api_key"
    /**
     * This is used as a path segment, not as a parameter. WSActivities.getActivities passes it to
     * createActivitiesRequest, which produces v3/users/<token>/activities. getConventionActivities
     * writes the same text as a literal.
     */
    const val API_ACTIVITIES: String = "activities"
    const val API_BRAND_INFO: String = "brand_info"
    const val API_ADDRESS1: String = "address_1"
    const val API_ADDRESS2: String = "address_2"
    const val API_ANDROID: String = "android"
    const val API_APPS: String = "apps"
    const val API_BUBBLE_FILTER: String = "bubble_filter"
    const val API_CONVENTION: String = "convention"
    const val API_CONVENTIONS: String = "conventions"
    const val API_ACTIVITY: String = "activity"
    const val API_BEACONS: String = "beacons"
    const val API_JSON: String = "json"
    const val API_KIDS_CLUB: String = "kids_club"
    const val API_DAYS: String = "days"
    const val API_IMAGE: String = "image"
    const val API_NAME: String = "name"
    const val API_NEW: String = "new"
    const val API_OFFER: String = "offer"
    const val API_PAGE: String = "page"
    const val API_PASSWORD: String = "password"
    const val API_ROLLING_KNOCKOUT: String = "rolling_knockout"
    const val API_SHOW: String = "show"
    const val API_SUCCESS: String = "success"
    const val API_TITLE: String = "title"
    const val API_USERS: String = "users"
    const val API_UTOKEN: String = "utoken"
    const val API_VALUE: String = "value"
    const val API_VENUES_FOLDER: String = "venues_folder"
    const val API_WEATHER: String = "weather"
    const val API_WEBSITE: String = "website"
    const val API_ACTION: String = "action"
    const val API_ERROR: String = "error"
    const val API_CONFIG: String = "config"
    const val API_EMAIL: String = "email"
    /**
     * The image size keys are single upper-case letters or XXL, matched exactly as written.
     */
    const val API_IMAGE_L: String = "L"
    const val API_IMAGE_M: String = "M"
    const val API_IMAGE_S: String = "S"
    const val API_IMAGE_XXL: String = "XXL"
    const val API_UPDATE: String = "update"
    const val API_CONVENTION_CODE: String = "convention_code"
    const val API_ITEM_1: String = "item_1"
    const val API_ITEM_2: String = "item_2"
    const val API_ID: String = "id"
    const val API_CONSENT: String = "consent"
    const val API_GCM_REGISTRATION_ID: String = "gcm_registration_id"
    const val API_PUSH_NOTIFICATIONS_ENABLED: String = "push_notifications_enabled"
    const val API_SUBSCRIBE: String = "subscribe"
    const val API_UNSUBSCRIBE: String = "unsubscribe"
    /**
     * The brackets are part of the literal key string. Nothing in WSConstants splits or nests
     * them.
     */
    const val API_USER_EMAIL: String = "user[email]"
    const val API_USER_NAME: String = "user[name]"
    const val API_USER_IMAGE: String = "user[image]"
    const val API_LAYOUT: String = "layout"
    const val API_NOT_MODIFIED: String = "not_modified"

    const val API_RESERVATION_NUMBER: String = "reservation_number"
    const val API_AVAILABILITY_ID: String = "availability[id]"
    /**
     * The %s must be filled with String.format before the name is used as a key. For example,
     * formatting it with "size" yields availability[fields][size]. The same applies to
     * API_ORDER_FIELDS_ID.
     */
    const val API_AVAILABILITY_FIELDS_ID: String = "availability[fields][%s]"
    const val API_AVAILABILITY_FIELDS_ID_STARTS_AT: String = "availability[fields][starts_at]"
    const val API_ORDER_FIELDS_STARTS_AT: String = "order[fields][starts_at]"
    const val API_ORDER_FIELDS_ID: String = "order[fields][%s]"
    /**
     * This is the same placeholder pattern with a trailing [], like API_VIRTUAL_IDS, for keys that
     * carry a list of values.
     */
    const val API_AVAILABILITY_ARRAY_FIELDS_ID: String = "availability[fields][%s][]"

    const val API_QUERY: String = "query"
    const val API_PRODUCTS: String = "products"
    const val API_LOGINS: String = "logins"
    const val API_CONVENTION_ACTIVITY: String = "convention_activity"
    const val API_CATEGORY_IDS: String = "category_ids"
    /**
     * WSActivities uses this as the key in the array-parameter map of VolleyParams, with the list
     * of activity ids as its value.
     */
    const val API_VIRTUAL_IDS: String = "virtual_ids[]"
    const val API_CATALOGS: String = "catalogs"
    const val API_ORDERS: String = "orders"
    const val API_VOTINGS: String = "votings"
    const val API_EXTERNAL_ID: String = "ext_id"
    const val API_FOLDER: String = "folder"
    /**
     * The value is posts, so any path built with API_PINBOARD ends in posts, as in the
     * users/<userToken>/posts example above.
     */
    const val API_PINBOARD: String = "posts"
    const val API_GROUP: String = "group"
    const val API_POST_TITLE: String = "post[title]"
    const val API_POST_TEXT: String = "post[text]"
    const val API_POST_PARENT_ID: String = "post[parent_id]"
    const val API_FILTER: String = "filter"
    const val API_UPDATE_SUBSCRIPTION: String = "subscription"
    const val API_PC_CADDIE_PAGE: String = "pccaddiepage"
    const val API_EXTERNAL_URL: String = "external_url"
    const val API_USER: String = "user"
    const val API_ICON_URL: String = "icon_url"
    const val API_URL: String = "url"
    const val API_CATEGORIES: String = "categories"
    const val API_NODES: String = "nodes"
    const val API_RECIPE: String = "recipe"
    const val API_INVALID_USER: String = "invalid_user"
    const val API_BOOKINGS: String = "bookings"
    const val API_CANCEL: String = "cancel"
    const val API_EXPERIENCE_PLATFORM: String = "experience_platform"
    const val API_INIT_VECTOR: String = "iv"
    const val API_OPTIONS_INIT_VECTOR: String = "options[iv]"
    const val API_OPTIONS_TOKEN: String = "options[token]"
    const val API_CONFIRM: String = "confirm"
    const val API_PC_CADDIE_LOGIN: String = "pc_caddie_login"
    const val API_CHECK_IN: String = "checkin"
    const val API_CHECK_OUT: String = "checkout"
    const val API_WALKIN_REGISTRATION: String = "walkin_registration"
    const val API_VENUES: String = "venues"
    const val API_PROPERTY_ID: String = "property_id"
    const val API_HOME_BOTTOM_CTA: String = "home_bottom_cta"
    const val API_GUARDIANS: String = "guardians"
    const val API_STATISTICS: String = "statistics"
    const val API_REDUCED: String = "reduced"
    const val API_REPORT: String = "report"
    const val API_DOCUMENT: String = "document"
    const val API_REVIEW: String = "review"
    const val API_VENUE: String = "venue"
    /**
     * These ratio keys contain a colon, so they are not plain identifiers and must be used exactly
     * as written.
     */
    const val API_IMAGE_2_TO_1: String = "2:1"
    const val API_IMAGE_3_TO_1: String = "3:1"
    const val API_IMAGE_1_TO_1: String = "1:1"
    const val API_FEED: String = "feed"
    const val API_SHOPPING_CART: String = "shopping_cart"
    const val API_ACTIVATE: String = "activate"
    const val API_INTERESTS: String = "interests"
    const val API_FORMAT: String = "format"
    const val API_LATITUDE: String = "lat"
    const val API_LONGITUDE: String = "lng"

    // for header information
    const val HEADER_USER_AGENT_KEY = "User-Agent"
    @JvmField
    val HEADER_USER_AGENT_VALUE = (BrandsConfig.APPLICATION_INFO + System.getProperty("http.agent")).encodeUTF8()

    // error statuses
    const val API_STATUS_ACCOUNT_REQUIRED = "account_required"
    /**
     * These are status values, not path segments or parameter names.
     */
    const val API_STATUS_BLOCKED_USER: String = "blocked_user"
    const val API_STATUS_REGISTRATION_REQUIRED: String = "registration_required"
}
