package de.zenvevan.services.webservice.response

/**
 * A model class to mirror the JSON response structure when the web service returns information to start specific deeplink.
 *
 * @property availabilityId Id of the availability that we want to deeplink to
 * @property deeplinkType Type of object we will be deeplinking to open
 * @property fieldId Id of the field that we want to deeplink to
 * @property fieldValue Value of the field that we want to deeplink to
 * @property kidsClubEnabled When deeplinking to the shopping cart: Flag indicating whether or not we have the kids club feature enabled
 * @property shoppingCartCatalogId Catalog id that we want to deeplink to the shopping cart
 * @constructor Create empty Deeplink response
 */
class DeeplinkRestResponse (
    var availabilityId: Long? = null,
    var deeplinkType: String? = null,
    var fieldId: String? = null,
    var fieldValue: String? = null,
    var kidsClubEnabled: Boolean? = null,
    var shoppingCartCatalogId: Long? = null
) : BaseRestResponse()
