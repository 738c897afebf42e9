/*
 * Holds a choice background image's URL, size, alignment and effect area.
 */
package com.evnetra.welnezo.usecase.entities

import android.graphics.Paint

data class ChoiceBackgroundImageEntity(
    val align: Paint.Align,
    val effectArea: EffectArea,
    val imageUrl: String,
    val width: Int,
    val height: Int,
)
