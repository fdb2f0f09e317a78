package de.zenvevan.utils.events

/**
 * Posted once activities from the web service are stored in the database.
 */
class ActivitiesSavedEvent
