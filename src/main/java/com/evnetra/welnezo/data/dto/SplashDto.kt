/*
 * Holds a version code, an optional background image URL and an optional DirectAdDto.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.DirectAdDto

data class SplashDto(
    val versionCode: Int,
    val backgroundImgUrl: String?,
    val directAdDto: DirectAdDto?
)
