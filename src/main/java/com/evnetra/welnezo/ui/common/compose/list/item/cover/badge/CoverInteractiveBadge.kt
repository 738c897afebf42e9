/*
 * Renders a small outlined text badge over a cover: a rounded Surface inset 6 dp from the
 * top-start edge, holding a padded, localized label. Colors come from ColorPalette and
 * DetailDefaults, and the text style from TypographyTokens.
 */
package com.evnetra.welnezo.ui.common.compose.list.item.cover.badge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.welnezo.R

// Text Badge
@Composable
fun CoverInteractiveBadge(modifier: Modifier = Modifier) {
    // The padding is added after the caller's modifier, so it sits outside the rounded fill and
    // border and insets the badge within any size or placement the caller set.
    Surface(
        modifier = modifier.padding(start = 6.dp, top = 6.dp),
        shape = RoundedCornerShape(4.dp),
        color = DetailDefaults.badgeColor,
        contentColor = ColorPalette.tertiaryColor,
        border = BorderStroke(1.dp, SolidColor(ColorPalette.secondaryColor))
    ) {
        // The explicit color overrides any color the themed style carries and matches the Surface
        // contentColor.
        Text(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            text = stringResource(id = R.string.common_screen_title_interactive),
            color = ColorPalette.tertiaryColor,
            style = TypographyTokens.themed(TypographyTokens.badge)
        )
    }
}
