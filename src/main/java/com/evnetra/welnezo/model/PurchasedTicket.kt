/*
 * Immutable value holder for one purchased ticket: its number, restart flag, story name and index.
 */
package com.evnetra.welnezo.model

data class PurchasedTicket(
    val number: Int,
    val isRestart: Boolean,
    val storyName: String,
    val index: Int
)
