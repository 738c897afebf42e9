/*
 * Immutable record of a title, message, button labels, redirect URL and show flag.
 */
package com.evnetra.welnezo.usecase.entities

data class SpServerCheckEntity(
    val message: String,
    val okButton: String,
    val redirectButton: String,
    val redirectUrl: String,
    val showMessage: Boolean,
    val title: String
)
