/*
 * Holds a contest title plus nullable title style text and link.
 */
package com.evnetra.welnezo.model

data class UgcContest(
    val title: String,
    val titleStyleText: String?,
    val link: String?,
)
