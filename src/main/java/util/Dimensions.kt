package util

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import com.evnetra.welnezo.model.CoverSizeType

/** This many dp in pixels on the context's screen, truncated: 10f at density 3 gives 30. */
fun Float.toPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

/** The square cover's side in pixels: CoverSizeType.Square scaled to this screen's width. */
@Composable
fun coverImageSizePx(): Int = with(LocalDensity.current) { CoverSizeType.Square.getDpSize().width.roundToPx() }
