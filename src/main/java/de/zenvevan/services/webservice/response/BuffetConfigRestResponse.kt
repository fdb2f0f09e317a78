/*
 * Response model wrapping one BuffetConfig, which has no default and must be supplied.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.buffet.BuffetConfig

class BuffetConfigRestResponse (
    var config: BuffetConfig
) : BaseRestResponse()
