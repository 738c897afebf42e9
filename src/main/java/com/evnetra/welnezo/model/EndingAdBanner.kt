/*
 * Holds a banner image URL, an optional target URL and an event parameter.
 */
package com.evnetra.welnezo.model

import solrizo.SolriZoEventParam

data class EndingAdBanner(
    val imageUrl: String,
    val targetUrl: String?,
    val gaParam: SolriZoEventParam,
)
