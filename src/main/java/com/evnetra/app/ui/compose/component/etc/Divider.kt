/*
 * Draws full-width horizontal rules as filled Spacers. One is a 1 dp line. The other is an 8 dp
 * bold band in two identical versions, one for Column content and one for lazy list items.
 */
package com.evnetra.app.ui.compose.component.etc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults

/**
 * The caller's modifier comes first in the chain, ahead of the fixed full width and 1 dp height.
 */
@Composable
fun ColumnScope.Divider(
    modifier: Modifier = Modifier,
    color: Color = DetailDefaults.divider){
    Spacer(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(1.dp)
            .background(color = color, shape = RectangleShape)
    )
}

/**
 * Takes no modifier, unlike Divider, so its full width and 8 dp height cannot be changed by the
 * caller.
 */
@Composable
fun ColumnScope.DividerBold(
    color: Color = DetailDefaults.dividerBold){
    Spacer(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(8.dp)
            .background(color = color, shape = RectangleShape)
    )
}

/**
 * Same band as the ColumnScope version; the LazyItemScope receiver lets it be called inside lazy
 * list item content.
 */
@Composable
fun LazyItemScope.DividerBold(
    color: Color = DetailDefaults.dividerBold){
    Spacer(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(8.dp)
            .background(color = color, shape = RectangleShape)
    )
}
