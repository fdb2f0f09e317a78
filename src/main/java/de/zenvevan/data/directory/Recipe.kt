package de.zenvevan.data.directory

/**
 * A recipe rendered from html with its css; cssFileCache is the local copy of cssUrl.
 */
class Recipe : BaseDirectoryContent() {
    var html: String? = null
    var cssUrl: String? = null
    var cssFileCache: String? = null
    var pdfUrl: String? = null
}
