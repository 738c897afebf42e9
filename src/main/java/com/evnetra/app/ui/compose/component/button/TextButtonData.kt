/*
 * Holds a button's colors, label and click action for RoundTextButton.
 */
package com.evnetra.app.ui.compose.component.button

import androidx.compose.ui.graphics.Color
import app.theme2.DetailDefaults

data class TextButtonData(
    val backgroundColor: Color,
    val textColor: Color,
    val text: String,
    val onClick: () -> Unit
) {
    /**
     * Uses the DetailDefaults button colors when only text and action are given.
     */
    constructor(text: String, onClick: () -> Unit) : this (
        DetailDefaults.buttonBackground,
        DetailDefaults.buttonText,
        text,
        onClick
    )
}
