// Stand-in for Google Mobile Ads (com.google.android.gms.ads: AdError, LoadAdError, AdInspectorError,
// ResponseInfo, AdapterResponseInfo), which the registry does not serve.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "{ Code: $code, Message: $message, Domain: $domain }"

    companion object {
        const val UNDEFINED_DOMAIN = "undefined"
    }
}

class LoadAdError(code: Int, message: String, domain: String, val responseInfo: ResponseInfo?) :
    AdError(code, message, domain)

class AdInspectorError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class ResponseInfo(val loadedAdapterResponseInfo: AdapterResponseInfo?)

class AdapterResponseInfo(
    val adSourceName: String,
    val adSourceInstanceName: String,
    val adSourceInstanceId: String,
    val adError: AdError?,
)
