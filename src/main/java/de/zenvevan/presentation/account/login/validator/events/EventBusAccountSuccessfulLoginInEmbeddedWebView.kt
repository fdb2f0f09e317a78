package de.zenvevan.presentation.account.login.validator.events

/**
 * A provider's login page in the embedded web view reported success.
 */
class EventBusAccountSuccessfulLoginInEmbeddedWebView
