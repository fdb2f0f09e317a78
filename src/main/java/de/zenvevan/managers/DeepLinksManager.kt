/*
 * Turns deep-link input into navigation. It picks a details or base-tab route through a
 * caller-supplied LinksDelegate, pulls an id out of a hyphenated URL segment, and resolves a deep
 * link string through the web service. A leading "-" marks a negative id, which the parsers strip
 * or add back. For a resolved link, a not-modified status is answered from the Volley cache on the
 * UI thread.
 */
package de.zenvevan.managers

import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.managers.WSDeeplinks
import de.zenvevan.services.webservice.response.DeeplinkRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils
import de.zenvevan.utils.deepLinks.DeepLinkEntity

object DeepLinksManager {

    private const val NEGATIVE_VALUE = "-"

    fun selectLinkDelegate(deepLinkEntity: DeepLinkEntity, linksDelegate: LinksDelegate) {
        if (deepLinkEntity.couldNavigateToDetails()) {
            linksDelegate.goToBaseTabDetails(deepLinkEntity)
        } else {
            linksDelegate.goToBaseTab(deepLinkEntity)
        }
    }

    /**
     * In case we receive only one parameter try to get the id itself
     */
    fun getUrlParameterId(urlParam: String): String? {
        // Trace: "-12-foo" loses its leading "-", splits to ["12","foo"] and returns "-12", while
        // "34-bar" returns "34". An empty string or a lone "-" leaves only empty parts, which
        // dropLastWhile removes, so null is returned.
        var fixedUrlParam = urlParam
        var isNegativeValue = false

        if (fixedUrlParam.startsWith(NEGATIVE_VALUE)) {
            fixedUrlParam = fixedUrlParam.replaceFirst(NEGATIVE_VALUE.toRegex(), "")
            isNegativeValue = true
        }

        //for instance: '<some_id>-<some_name>'
        val split = fixedUrlParam.split("-".toRegex()).dropLastWhile { it.isEmpty() }

        return if (!split.isEmpty()) {
            if (isNegativeValue) {
                NEGATIVE_VALUE + split.first()
            } else {
                split.first()
            }
        } else {
            null
        }
    }

    /**
     * In case we receive only one parameter try to get the id itself
     */
    fun getUrlParameterIdSlugFormat(urlParam: String): String? {
        // A double hyphen marks a negative id: "name--42" splits on "--" to ["name","42"] and
        // returns "-42".
        if (urlParam.contains("--".toRegex())) {
            val doubleSplit = urlParam.split("--".toRegex()).dropLastWhile { it.isEmpty() }

            if (!doubleSplit.isEmpty()) {
                return NEGATIVE_VALUE + doubleSplit.last()
            }
        }

        //for instance: '<some_name>-<some_id>'
        val split = urlParam.split("-".toRegex()).dropLastWhile { it.isEmpty() }

        return if (!split.isEmpty()) {
            split.last()
        } else {
            null
        }
    }

    fun getResolvedDeeplink(deeplink: String, responseCallback: ResponseCallback<DeeplinkRestResponse>) {
        val deeplinks = WSDeeplinks()

        deeplinks.requestStatusListener = object : GsonVolleyRequest.RequestStatusListener<DeeplinkRestResponse> {
            override fun notModifiedStatus() {
                val response = VolleyManager.instance().getCache(responseCallback.callbackType, DeeplinkRestResponse::class.java)
                Utils.runOnUIThread {
                    // A status other than "success" or "error" invokes neither callback.
                    when (response.status) {
                        "success" -> responseCallback.onSuccess(response)
                        "error" -> responseCallback.onError(response, ResponseCallback.CustomErrorType.ErrorMessage)
                    }
                }
            }
        }

        deeplinks.requestProcessor = ResolvedDeeplinkRequestProcessor()
        deeplinks.getResolvedDeeplink(deeplink, RestCallback(responseCallback))
    }

    /**
     * Implemented by the caller to carry out the navigation that selectLinkDelegate chooses.
     */
    interface LinksDelegate {
        fun goToBaseTab(deepLinkEntity: DeepLinkEntity)
        fun goToBaseTabDetails(deepLinkEntity: DeepLinkEntity)
    }
}
