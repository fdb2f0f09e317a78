package de.zenvevan.presentation.account.login.validator.events

/**
 * The user skipped a login that is offered, not required.
 */
class EventBusAccountSkipNotMandatoryLogin
