package de.zenvevan.presentation.account.login.validator.events

/**
 * The user closed the account login screen.
 */
class EventBusAccountCanceledLogin
