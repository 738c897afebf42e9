/*
 * Holds the six non-null values of an app status notice; AppStatusJsonAdapter reads and writes it
 * as JSON.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppStatus(
        val showMessage: Boolean,
        val title: String,
        val message: String,
        val okButton: String,
        val redirectButton: String,
        val redirectUrl: String
)
