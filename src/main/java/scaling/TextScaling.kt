package scaling

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes in sp, which follow the user's font scale. */
object TextScaling {
    @Composable
    fun scaledSp(value: Float): TextUnit = value.sp
}
