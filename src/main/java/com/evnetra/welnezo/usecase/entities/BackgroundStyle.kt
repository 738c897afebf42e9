/*
 * Holds three color strings for background, edge and script background, any of which may be null.
 */
package com.evnetra.welnezo.usecase.entities

data class BackgroundStyle(
    val backgroundColor: String?,
    val edgeColor: String?,
    val scriptBackgroundColor: String?
)
