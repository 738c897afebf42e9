/*
 * Immutable popup record with link, deep link and image URL strings.
 */
package com.evnetra.welnezo.usecase.entities

data class NoticePopupEntity(
    val id: Int,
    val link: String,
    val deepLink: String,
    val imageUrl: String
)
