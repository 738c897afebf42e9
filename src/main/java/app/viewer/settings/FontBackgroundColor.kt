package app.viewer.settings

import androidx.compose.ui.graphics.v_2

/**
 * Var properties mean equals and hashCode change when a color is reassigned.
 */
data class FontBackgroundColor(
    var backgroundColor:v_2=v_2(0UL),
    var textComponentColor:v_2=v_2(0UL),
    var dividerColor:v_2=v_2(0UL),
    var percentColor:v_2=v_2(0UL),
    var sliderBackgroundColor:v_2=v_2(0UL),
    var sliderStickColor:v_2=v_2(0UL),
    var prevTextColor:v_2=v_2(0UL)
)
