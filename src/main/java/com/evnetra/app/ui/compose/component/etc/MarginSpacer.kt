/*
 * Adds blank gaps between composables. Scoped versions take the axis from the enclosing Column or
 * Row, and unscoped ones take it from their name.
 */
package com.evnetra.app.ui.compose.component.etc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * In a Column the gap is vertical, so only height is set.
 */
@Composable
fun ColumnScope.MarginSpacer(dp: Dp){
    Spacer(modifier = Modifier.height(dp))
}

/**
 * In a Row the gap is horizontal, so only width is set.
 */
@Composable
fun RowScope.MarginSpacer(dp: Dp){
    Spacer(modifier = Modifier.width(dp))
}

/**
 * A vertical gap of the given height, outside any scope.
 */
@Composable
fun ColumnMarginSpacer(margin: Dp) {
    Spacer(modifier = Modifier.height(margin))
}

/**
 * The Float and Int overloads convert to dp and forward to the Dp version, so 12 gives a 12.dp
 * gap.
 */
@Composable
fun ColumnMarginSpacer(marginDp: Float) = ColumnMarginSpacer(marginDp.dp)

@Composable
fun ColumnMarginSpacer(marginDp: Int) = ColumnMarginSpacer(marginDp.dp)

/**
 * A horizontal gap of the given width, outside any scope.
 */
@Composable
fun RowMarginSpacer(margin: Dp) {
    Spacer(modifier = Modifier.width(margin))
}

/**
 * Forwards to the Dp version, as the Column overloads do.
 */
@Composable
fun RowMarginSpacer(marginDp: Float) = RowMarginSpacer(marginDp.dp)

@Composable
fun RowMarginSpacer(marginDp: Int) = RowMarginSpacer(marginDp.dp)
