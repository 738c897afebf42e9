/*
 * Immutable value bundling an id, titles, a finished flag and two URLs.
 */
package com.evnetra.welnezo.model

data class HomeTeaser(
    val id: Int,
    val title: String,
    val subtitle: String,
    val isFinished: Boolean,
    val teaserUrl: String,
    val thumbnailUrl: String,
)
