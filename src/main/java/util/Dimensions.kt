package util

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** This many dp in pixels on the context's screen, truncated: 10f at density 3 gives 30. */
fun Float.toPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

/** The pixel size of a full-width square story cover: the screen's width. */
@Composable
fun coverImageSizePx(): Int = with(LocalDensity.current) {
    LocalConfiguration.current.screenWidthDp.dp.roundToPx()
}
