package com.evnetra.app.ui.compose.component.etc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The receiver scope picks the axis: a vertical gap in a column, a horizontal gap in a row.
 */
@Composable
fun ColumnScope.MarginSpacer(dp: Dp){
    Spacer(modifier = Modifier.height(dp))
}

@Composable
fun RowScope.MarginSpacer(dp: Dp){
    Spacer(modifier = Modifier.width(dp))
}
