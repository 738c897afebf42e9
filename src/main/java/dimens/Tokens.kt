package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** The side margin of the screens' content. */
val horizontalMargin = Dimens.horizontalPadding

/** The corner radius of story covers. */
val CoverCornerRadius = Dimens.coverCornerRadius

object ThemeSpacing {
    val screenPadding = Dimens.screenPadding
}

/** This many dp as a text size, so that it keeps its size whatever the user's font scale. */
@Composable
fun Int.dpToSp(): TextUnit = with(LocalDensity.current) { this@dpToSp.dp.toSp() }

/** [dp] as a text size, so that it keeps its size whatever the user's font scale. */
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }
