/*
 * A directory item that adds a single dataUrl field.
 */
package de.zenvevan.data.directory

class Document : BaseDirectoryContent() {
    var dataUrl: String? = null
}
