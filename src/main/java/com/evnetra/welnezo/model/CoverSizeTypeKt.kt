/*
 * Converts a Compose DpSize into a Coil pixel Size using the current composition's density,
 * rounding each side to the nearest pixel.
 */
package com.evnetra.welnezo.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import coil.size.Dimension
import coil.size.Size
import kotlin.math.roundToInt

@Composable
fun DpSize.asCoilSize(): Size {
    val density = LocalDensity.current
    val w = density.run { width.toPx().roundToInt() }
    val h = density.run { height.toPx().roundToInt() }
    return Size(
        width = Dimension.Pixels(w),
        height = Dimension.Pixels(h)
    )
}
