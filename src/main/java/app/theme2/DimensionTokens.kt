/*
 * Corner shapes shared across the UI: an Int argument is a percent of the shape's size, and a
 * Float argument is in dp.
 */
package app.theme2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape

object DimensionTokens {
    val extraSmallSpacing = RoundedCornerShape(2)
    val smallSpacing = RoundedCornerShape(4)
    val mediumSpacing = RoundedCornerShape(8)
    /**
     * 12f means 12 dp, not percent like the integer shapes above.
     */
    val mediumRadius = RoundedCornerShape(12f)
    /**
     * Only the top corners are rounded; the bottom ones stay square.
     */
    val mediumRoundedShape = RoundedCornerShape(topStart = 12f, topEnd = 12f)
    /**
     * One CornerSize(50) instance is shared by all four corners.
     */
    val capsuleShape = CornerSize(50).let { RoundedCornerShape(it, it, it, it) }
}
