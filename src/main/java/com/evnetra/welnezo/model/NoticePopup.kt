/*
 * Value holder for a notice popup's id, links and image URL; every field has a default, so it can
 * be built with no arguments.
 */
package com.evnetra.welnezo.model

data class NoticePopup(
    val id: Int = 0,
    val link: String = "",
    val deepLink: String = "",
    val imageUrl: String = ""
)
