package util

import android.content.Context
import android.util.TypedValue

/** This many dp in pixels on the context's screen, truncated: 10f at density 3 gives 30. */
fun Float.toPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()
