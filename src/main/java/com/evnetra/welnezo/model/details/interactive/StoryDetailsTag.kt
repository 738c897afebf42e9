package com.evnetra.welnezo.model.details.interactive

import androidx.compose.ui.graphics.Color
import text.TextResource

/**
 * One tag of the story details header: its items drawn in order on the background colour.
 */
data class StoryDetailsTag(
    val items: List<Item>,
    val backgroundColor: Color,
    val borderColor: Color = backgroundColor,
) {
    enum class Type { TEXT, DIVIDER, DOT }

    /**
     * A TEXT item shows its label; DIVIDER and DOT items draw only their colour.
     */
    data class Item(
        val type: Type,
        val label: TextResource? = null,
        val color: Color,
    )
}
