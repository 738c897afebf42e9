/*
 * Mutable colors for the viewer's background, text, divider, percent label, slider and previous
 * text, each defaulting to Color(0UL).
 */
package app.viewer.settings

import androidx.compose.ui.graphics.Color

data class FontBackgroundColor(
    var backgroundColor:Color=Color(0UL),
    var textComponentColor:Color=Color(0UL),
    var dividerColor:Color=Color(0UL),
    var percentColor:Color=Color(0UL),
    var sliderBackgroundColor:Color=Color(0UL),
    var sliderStickColor:Color=Color(0UL),
    var prevTextColor:Color=Color(0UL)
)
