/*
 * Draws a small accent-colored tag with 2dp rounded corners showing the fixed text NEW. The
 * caller's modifier is applied only to the surface, so the caller decides the tag's size and
 * position.
 */
package com.evnetra.welnezo.ui.common.compose.list.item.cover.badge

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults

@Composable
public fun NewCoverBadge(modifier: Modifier = Modifier) {
    // The Text sets no color, so it takes the light contentColor given to this Surface.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        color = DetailDefaults.accentColor,
        contentColor = DetailDefaults.lightColor,
        content = { Text(text = "NEW") })
}
