package de.zenvevan.services.webservice.response

import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder

/**
 * JSON: "nodes", a list of wrapped directory contents read by DirectoryTypeAdapter.
 */
class DirectoryRestResponse(
    var nodes: ArrayList<BaseDirectoryContent> = ArrayList()
) : BaseRestResponse() {

    val directoryFolder: DirectoryFolder
        get() = DirectoryFolder(nodes)
}
