/*
 * Collects request parameters and turns them into either a URL-encoded form body or a multipart
 * body that can also carry files. Values live in insertion-ordered maps and a list, and pairs()
 * flattens them in one fixed order that both encoders share. Files appear only in the multipart
 * output, after all pairs, so hasFiles() tells whether the URL-encoded form would lose anything.
 */
package de.zenvevan.services.webservice.volley

import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLEncoder

/**
 * Parameters of one request: plain values, repeated values (one entry per list element), nested
 * post objects and files. Null values are left out.
 */
class VolleyParams @JvmOverloads constructor(
    params: Map<String, String?>? = null,
    arrayParams: Map<String, List<String>>? = null,
    postObjects: List<PostObject>? = null
) {

    class FileParam(val file: File, val mimeType: String)

    /**
     * The caller's map is copied into a LinkedHashMap, so later put calls leave the caller's map
     * alone and sending order follows insertion order; a null value is kept here but skipped by
     * pairs().
     */
    private val params = LinkedHashMap<String, String?>().apply { params?.let { putAll(it) } }
    private val arrayParams = LinkedHashMap<String, List<String>>().apply { arrayParams?.let { putAll(it) } }
    private val postObjects = ArrayList<PostObject>().apply { postObjects?.let { addAll(it) } }
    /**
     * Keyed by field name, so a second putFile with the same key replaces the earlier file.
     */
    private val files = LinkedHashMap<String, FileParam>()

    /**
     * Replaces any earlier value under the key while keeping its original position; storing null
     * makes the key be left out when sending.
     */
    fun put(key: String, value: String?) {
        params[key] = value
    }

    fun putFile(key: String, file: File, mimeType: String) {
        files[key] = FileParam(file, mimeType)
    }

    fun hasFiles() = files.isNotEmpty()

    /**
     * The name/value pairs in sending order: plain params, then repeated params, then post objects.
     */
    fun pairs(): List<Pair<String, String>> {
        val pairs = ArrayList<Pair<String, String>>()
        params.forEach { (key, value) -> if (value != null) pairs.add(key to value) }
        // Each list element becomes its own pair with the same key, e.g. ids to [1, 2] gives ids=1
        // and ids=2; an empty list adds nothing.
        arrayParams.forEach { (key, values) -> values.forEach { pairs.add(key to it) } }
        // A post object with a null value adds no pair.
        postObjects.forEach { postObject -> postObject.value?.let { pairs.add(postObject.name to it) } }
        return pairs
    }

    /**
     * Files are dropped here; key and value are each percent-encoded as UTF-8, so a space becomes
     * "+".
     */
    fun encodeUrl(): String =
        pairs().joinToString("&") { (key, value) -> encode(key) + "=" + encode(value) }

    /**
     * Each part starts with the boundary line and ends with CRLF, and the closing "--boundary--"
     * line ends the body; names and values are written unescaped as UTF-8 bytes.
     */
    fun encodeMultipart(boundary: String): ByteArray {
        val out = ByteArrayOutputStream()
        pairs().forEach { (key, value) ->
            out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"\r\n\r\n".toByteArray())
            out.write(value.toByteArray())
            out.write("\r\n".toByteArray())
        }
        files.forEach { (key, fileParam) ->
            out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"; filename=\"${fileParam.file.name}\"\r\n" +
                    "Content-Type: ${fileParam.mimeType}\r\n\r\n").toByteArray())
            // Reads the whole file into memory, and a missing or unreadable file throws here.
            out.write(fileParam.file.readBytes())
            out.write("\r\n".toByteArray())
        }
        out.write("--$boundary--\r\n".toByteArray())
        return out.toByteArray()
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
}
