/*
 * Corner shapes for the screens; the Float overload reads its number as dp, so 8f and 8.dp give
 * the same shape.
 */
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The corner shapes of the screens. */
object Shapes {
    val circleShape = CircleShape

    fun roundedCornerShape(radius: Dp) = RoundedCornerShape(radius)

    fun roundedCornerShape(radiusDp: Float) = RoundedCornerShape(radiusDp.dp)
}
