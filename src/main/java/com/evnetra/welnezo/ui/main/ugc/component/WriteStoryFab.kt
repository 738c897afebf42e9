/*
 * Builds the round floating button for writing a story, with a shared icon lambda as its content.
 */
package com.evnetra.welnezo.ui.main.ugc.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme2.DetailDefaults
import com.evnetra.welnezo.R
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme2.DimensionTokens

/**
 * Held as a top-level lambda, so the FAB receives the same content slot on each recomposition. The
 * tint is set on the Icon itself instead of being taken from the surrounding content color.
 */
val writeStoryFabIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_write),
        contentDescription = null,
        tint = DetailDefaults.contentColor
    )
}

/**
 * 작가의 이야기 글쓰기 FAB.
 * 아이콘 색: baseColor, 배경: tertiaryColor, 크기: 60.dp x 60.dp
 */
@Composable
fun WriteStoryFab(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The onClick is wrapped in a new lambda, and the fixed 60 dp size is applied after the
    // caller's modifier.
    FloatingActionButton(
        onClick = { onClick() },
        modifier = modifier.size(60.dp),
        shape = DimensionTokens.capsuleShape,
        backgroundColor = ColorPalette.tertiaryColor,
        contentColor = DetailDefaults.baseColor,
        content = writeStoryFabIcon,
    )
}
