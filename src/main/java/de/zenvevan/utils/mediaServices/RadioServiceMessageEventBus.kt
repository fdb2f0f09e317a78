package de.zenvevan.utils.mediaServices

/**
 * Posted when the radio starts or stops; the state is read from RadioStreamService.isRadioPlaying.
 */
class RadioServiceMessageEventBus
