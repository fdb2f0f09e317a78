/*
 * Reads the activities from the database into a field. Each query then filters them by title,
 * groups the matches by date, and makes one ACTIVITIES section per group, titled with the group's
 * formatted start date.
 */
package de.zenvevan.presentation.search.model

import de.zenvevan.data.BaseObjects
import de.zenvevan.data.activity.Activity
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.presentation.components.model.SearchResultsSection
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.UtilsDate

/**
 * The cached activities still to come, one section per day.
 */
class SearchContentActivities(listener: DefaultValuesFetchListener) : SearchContent(listener) {
    /**
     * Written by the load callback and read by getFilteredValues. It stays empty until the load
     * finishes, and a null list from the response is stored as empty.
     */
    @Volatile
    private var activities: List<Activity> = emptyList()

    override fun loadDefaultContent() {
        ActivitiesManager.loadActivitiesFromDBAsync(object : DefaultValuesCallback<ActivityRestResponse>(CallbackType.ACTIVITIES_GET) {
            override fun onSuccess(response: ActivityRestResponse) {
                // Stored before super.onSuccess, so the listener already sees the new list when it
                // is notified.
                activities = response.filteredActivities ?: emptyList()
                super.onSuccess(response)
            }
        })
    }

    override fun getFilteredValues(query: String?): Collection<SearchResultsSection<out BaseObjects>> {
        return ActivitiesManager.groupActivitiesByDate(filterByTitle(activities, query)).map {
            SearchResultsSection(
                UtilsDate.formatStartDate(it.date, ApplicationProvider.context()),
                SearchResultsSection.TYPE.ACTIVITIES,
                it.activities
            )
        }
    }
}
