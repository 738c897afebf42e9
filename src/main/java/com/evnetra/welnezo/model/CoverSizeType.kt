/*
 * Scales fixed cover dimensions, given for a 375-wide design layout, to the actual display width
 * while keeping each constant's height-to-width ratio. getDpSize reads the screen width from the
 * current composition, while getSize takes any width unit and returns unrounded floats.
 */
package com.evnetra.welnezo.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

enum class CoverSizeType(
    val width: Float,
    val height: Float,
) {
    Big(132f, 200f),
    Small(90f, 134f),
    HorizontalCard(52f, 74f),
    Square(60f, 60f),
    TripleRow(112f, 170f),
    Ugc(80f, 118f),
    Episode(46f, 70f),
    ;

    @Composable
    fun getDpSize(): DpSize {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // For Big on a 750dp screen, the width is 132 / 375 * 750 = 264 and the height is 200 /
        // 132 * 264 = 400.
        val actualWidth = (width / DESIGN_DISPLAY_WIDTH) * screenWidthDp
        val actualHeight = (height / width) * actualWidth
        return DpSize(actualWidth.dp, actualHeight.dp)
    }

    fun getSize(displayWidth: Int): Pair<Float, Float> {
        val actualWidth = (width / DESIGN_DISPLAY_WIDTH) * displayWidth
        val actualHeight = (height / width) * actualWidth
        return actualWidth to actualHeight
    }

    companion object {
        const val DESIGN_DISPLAY_WIDTH = 375f
    }
}
