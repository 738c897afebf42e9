package com.evnetra.welnezo.data.source.remote

/**
 * The one setting that points the app at its server: the system property "welnezo.server"
 * (e.g. "http://127.0.0.1:8080"). Unset, every host keeps the value the code names; set, the scheme,
 * host and port of each URL the code names are replaced by it, and the path and query stay.
 */
object ServerSetting {

    const val PROPERTY = "welnezo.server"

    @JvmStatic
    fun url(codeUrl: String): String {
        val server = System.getProperty(PROPERTY)?.trimEnd('/')
        if (server.isNullOrEmpty()) return codeUrl
        val hostStart = codeUrl.indexOf("://")
        if (hostStart < 0) return codeUrl
        val pathStart = codeUrl.indexOf('/', hostStart + 3)
        return server + if (pathStart < 0) "" else codeUrl.substring(pathStart)
    }
}
