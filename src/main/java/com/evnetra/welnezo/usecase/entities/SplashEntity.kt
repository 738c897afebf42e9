/*
 * Holds an optional background image URL, optional direct ad and update version code.
 */
package com.evnetra.welnezo.usecase.entities

import app.home.model.DirectAdEntity

data class SplashEntity(
    val backgroundImgUrl: String?,
    val directAdEntity: DirectAdEntity?,
    val updateVersionCode: Int
)
