package com.evnetra.welnezo.usecase.entities

import android.graphics.Paint

/**
 * Uses Android's Paint.Align, which ties this usecase entity to the Android graphics classes.
 */
data class ImageEffect (
	val operation: ImageEffectOperation,				// tells which effect operation to perform
	val effectArea: EffectArea,				// text overlay effect position & size
	val align: Paint.Align,							// text overlay text align
	val content: String,						// text overlay text content or image overlay image file name
	val contentWithEffect: List<FontStyle>?	// text overlay text content with text style effect
)
