/*
 * Holds a numeric code plus an optional message, null by default.
 */
package com.evnetra.welnezo.model

data class AdultCertificationResultMetaData(
    val code: Int,
    val message: String? = null
)
