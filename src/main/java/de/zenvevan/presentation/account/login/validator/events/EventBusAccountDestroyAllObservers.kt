package de.zenvevan.presentation.account.login.validator.events

/**
 * The account login screen is destroyed: its observers stop listening.
 */
class EventBusAccountDestroyAllObservers
