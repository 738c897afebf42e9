package display

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The width of the screen the composition is shown on, in pixels. */
@Composable
fun currentDisplayWidth(): Int = LocalContext.current.resources.displayMetrics.widthPixels

/** The height of the screen the composition is shown on, in pixels. */
@Composable
fun currentDisplayHeight(): Int = LocalContext.current.resources.displayMetrics.heightPixels
