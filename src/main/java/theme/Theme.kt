package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.theme2.DetailDefaults
import app.theme2.DimensionTokens
import app.theme2.TypographyTokens

/** The colours of the screens, under the names the screens use; the values are the app's tokens. */
object AppColors {
    @get:JvmName("getBackgroundToken")
    val Background = DetailDefaults.background
    val backgroundColor = DetailDefaults.backgroundColor
    @get:JvmName("getTextPrimaryToken")
    val TextPrimary = DetailDefaults.textPrimary
    val textPrimary = DetailDefaults.textPrimary
    val textColor = DetailDefaults.textColor
    val titleTextColor = DetailDefaults.titleTextColor
    @get:JvmName("getTextSecondaryToken")
    val TextSecondary = DetailDefaults.textSecondary
    val textSecondary = DetailDefaults.textSecondary
    val primary = DetailDefaults.accentColor
    val grey_light = Color(0xFFF2F2F2)
    val switchTrack = DetailDefaults.progressTrack
    val imagePlaceholder = Color(0xFFF2F2F2)
    val ReadBackground = Color(0xFFF7F7F7)
    val DividerColor = DetailDefaults.dividerColor
    val GradientStart = DetailDefaults.GradientStart
    val GradientEnd = DetailDefaults.GradientEnd
    val SelectedDayBackground = DetailDefaults.accentColor
    val UnselectedDayBackground = Color(0xFFF2F2F2)
    val UnselectedDayText = DetailDefaults.textSecondary
}

/** The toolbar colours: the selected title dark, the other grey, on a light bar. */
object ThemeColors {
    val toolbarBackground = DetailDefaults.background
    val selectedTitle = DetailDefaults.textPrimary
    val unselectedTitle = DetailDefaults.InactiveContent
    val blackColor = Color(0xFF000000)
}

/** The text styles of the screens, under the names the screens use; the values are the app's tokens. */
object AppTypography {
    val headlineLarge = TypographyTokens.headlineLarge
    val titleLarge = TypographyTokens.titleLarge
    val titleMedium = TypographyTokens.titleMedium
    val bodyMedium = TypographyTokens.bodyMedium
    val labelLarge = TypographyTokens.labelLarge
    val title1 = TypographyTokens.titleLarge
    val body2 = TypographyTokens.titleSmall
    val body3 = TypographyTokens.labelLarge
    val caption3 = TypographyTokens.caption
    val Title = TypographyTokens.Title
    val Body = TypographyTokens.Body
    val TabLabel = TypographyTokens.labelMedium
    val SelectedTabLabel = TypographyTokens.bodyLarge

    @Composable
    fun themed(style: TextStyle): TextStyle = TypographyTokens.themed(style)

    @Composable
    fun resolve(style: TextStyle): TextStyle = TypographyTokens.themed(style)

    @Composable
    fun textStyle(style: TextStyle): TextStyle = TypographyTokens.themed(style)
}

/** The corner shapes of the screens. */
object AppShapes {
    val rounded = DimensionTokens.mediumSpacing
    val mediumRadius = DimensionTokens.mediumRadius
    val coverCornerRadius = 4.dp
}

/** The thin line drawn around story covers. */
val CoverBorderColor = DetailDefaults.coverBorderColor

/** The rounded corners of a cover image. */
val roundedCornerShape = RoundedCornerShape(4.dp)

/** This style scaled with the user's font size, as [TypographyTokens.themed] scales it. */
@Composable
fun TextStyle.themed(): TextStyle = TypographyTokens.themed(this)
