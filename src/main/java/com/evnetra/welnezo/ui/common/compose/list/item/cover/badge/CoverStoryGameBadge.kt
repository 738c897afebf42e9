/*
 * Renders a filled text badge for a cover with the same shape, padding and typography as the
 * interactive badge, but with no border and swapped colors: a foregroundColor fill with badgeColor
 * text.
 */
package com.evnetra.welnezo.ui.common.compose.list.item.cover.badge

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens
import com.evnetra.welnezo.R

// Text Badge
@Composable
fun CoverStoryGameBadge(modifier: Modifier = Modifier) {
    // The 6 dp start and top padding lies outside the rounded fill, offsetting the badge from the
    // cover's corner.
    Surface(
        modifier = modifier.padding(start = 6.dp, top = 6.dp),
        shape = RoundedCornerShape(4.dp),
        color = ColorPalette.foregroundColor,
        contentColor = DetailDefaults.badgeColor
    ) {
        // The explicit color overrides any color in the themed badge style.
        Text(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            text = stringResource(id = R.string.storygame_screen_title),
            color = DetailDefaults.badgeColor,
            style = TypographyTokens.themed(TypographyTokens.badge)
        )
    }
}
