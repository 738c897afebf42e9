/*
 * Header values for adult certification, defaulting platform to "Android".
 */
package com.evnetra.welnezo.ui.adult.certification

data class AdultCertificationHeaderData(
    val accessToken: String = "",
    val platform: String = "Android"
)
