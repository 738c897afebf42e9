package app.theme2

import shape.CornerShape
import shape.CornerShapes
import shape.CornerValue

object DimensionTokens {
    val extraSmallSpacing = CornerShapes.shapeOf(2)
    val smallSpacing = CornerShapes.shapeOf(4)
    val mediumSpacing = CornerShapes.shapeOf(8)
    val mediumRadius = CornerShapes.shapeOfSize(12f)
    val mediumRoundedShape = CornerShapes.shapeOfCorners(12f, 12f)
    /**
     * One CornerValue(50) instance is shared by all four corners.
     */
    val capsuleShape = CornerValue(50).let { CornerShape(it, it, it, it) }
}
