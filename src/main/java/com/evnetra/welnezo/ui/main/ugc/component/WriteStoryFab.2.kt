package com.evnetra.welnezo.ui.main.ugc.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme2.DetailDefaults
import app.theme2.DimensionTokens

/**
 * 작가의 이야기 글쓰기 FAB.
 * 아이콘 색: baseColor, 배경: tertiaryColor, 크기: 60.dp x 60.dp
 */
@Composable
fun WriteStoryFab(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first, so any size it sets takes precedence over the 60.dp
    // applied after it.
    FloatingActionButton(
        onClick = { onClick() },
        modifier = modifier.size(60.dp),
        shape = DimensionTokens.capsuleShape,
        backgroundColor = ColorPalette.tertiaryColor,
        contentColor = DetailDefaults.baseColor,
    ) {
    }
}
