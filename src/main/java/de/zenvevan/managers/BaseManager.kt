package de.zenvevan.managers

/**
 * Common base of the managers, the facades between the screens and the web service and database.
 */
open class BaseManager
