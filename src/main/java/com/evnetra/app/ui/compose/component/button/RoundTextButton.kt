/*
 * Draws a TextButtonData as a clickable, centered text label on a rounded, colored background that
 * takes its share of a Row's width by weight.
 */
package com.evnetra.app.ui.compose.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.DimensionTokens
import app.theme2.TypographyTokens

/**
 * The RowScope receiver supplies weight, so this can only be called inside a Row.
 */
@Composable
fun RowScope.RoundTextButton(
    modifier: Modifier = Modifier,
    roundedCornerShape: RoundedCornerShape = DimensionTokens.mediumSpacing,
    data: TextButtonData
){
    // Clip comes first so the background and click ripple stay inside the rounded shape. Padding
    // comes last, so the 16 dp inset falls inside the colored, clickable area.
    Text(
        text = data.text,
        modifier = modifier
            .clip(roundedCornerShape)
            .background(data.backgroundColor, DimensionTokens.extraSmallSpacing)
            .clickable { data.onClick.invoke() }
            .weight(weight = 1f, fill = true)
            .padding(16.dp),
        color = data.textColor,
        textAlign = TextAlign.Center,
        style = TypographyTokens.themed(TypographyTokens.titleMedium)
    )
}
