package de.zenvevan.data.directory

/**
 * A directory page whose content is the user's PC Caddie page.
 */
class PcCaddiePage : BaseDirectoryContent()
