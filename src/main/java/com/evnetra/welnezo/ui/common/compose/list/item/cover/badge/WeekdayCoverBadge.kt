/*
 * Draws an outlined weekday tag: a light surface with a 1dp secondary-color border and 2dp corners
 * around the text that the imported label() extension returns for the given WeekdayTab. The text
 * uses the theme's badge typography and 3.5dp of horizontal padding. The caller's modifier goes
 * only to the surface.
 */
package com.evnetra.welnezo.ui.common.compose.list.item.cover.badge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.label
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

@Composable
public fun WeekdayCoverBadge(
    modifier: Modifier = Modifier,
    weekday: WeekdayTab
) {
    val context = LocalContext.current
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        color = DetailDefaults.lightColor,
        contentColor = ColorPalette.tertiaryColor,
        border = BorderStroke(1.dp, ColorPalette.secondaryColor)
    ) {
        // The text color is set to the same tertiary color as the surface's contentColor, so both
        // values must change together to recolor the label.
        Text(
            text = weekday.label(),
            color = ColorPalette.tertiaryColor,
            style = TypographyTokens.themed(TypographyTokens.badge),
            modifier = Modifier.padding(horizontal = 3.5.dp)
        )
    }
}
