/*
 * A directory item that adds a single url field.
 */
package de.zenvevan.data.directory

class Website : BaseDirectoryContent() {
    var url: String? = null
}
