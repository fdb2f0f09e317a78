package de.zenvevan.services.webservice.volley

/**
 * One entry of a repeated nested form field: sent as "<key><subKey>=<value>", e.g.
 * "order[line_items][][product_id]=5". Entries keep their order, so consecutive entries with the
 * same key form one object on the server.
 */
class PostObject(val key: String, val subKey: String, val value: String?) {

    val name: String
        get() = key + subKey
}
