/*
 * Plain data holder whose fields all default to empty strings or false.
 */
package com.evnetra.welnezo.model

data class SpServerCheck(
    val message: String = "",
    val okButton: String = "",
    val redirectButton: String = "",
    val redirectUrl: String = "",
    val showMessage: Boolean = false,
    val title: String = ""
)
