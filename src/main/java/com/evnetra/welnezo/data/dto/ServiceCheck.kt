/*
 * Groups a title, message, two button labels, redirect URL and show flag.
 */
package com.evnetra.welnezo.data.dto

data class ServiceCheck(
    val message: String,
    val okButton: String,
    val redirectButton: String,
    val redirectUrl: String,
    val showMessage: Boolean,
    val title: String
)
