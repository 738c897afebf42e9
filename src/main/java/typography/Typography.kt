package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.theme2.TypographyTokens

/** The app's font: the platform's default sans-serif. */
val appFontFamily = FontFamily.Default

/** [style] scaled with the user's font size. */
@Composable
fun adjustedTextStyle(style: TextStyle): TextStyle = TypographyTokens.themed(style)
