package de.zenvevan.services.webservice.response

import de.zenvevan.data.navigation.NavigationEnabledTypes
import de.zenvevan.data.navigation.NavigationGroups

/**
 * Response model with navigation groups and enabled navigation types, each defaulting to a newly
 * constructed instance instead of null.
 */
class NavigationsRestResponse (
    var navigations: NavigationGroups = NavigationGroups(),
    var navigationEnabledTypes: NavigationEnabledTypes = NavigationEnabledTypes()
) : BaseRestResponse()
