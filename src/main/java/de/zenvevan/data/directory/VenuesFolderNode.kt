package de.zenvevan.data.directory

/**
 * The brand's venues folder (JSON key "venues_folder").
 */
class VenuesFolderNode : BaseDirectoryContent()
