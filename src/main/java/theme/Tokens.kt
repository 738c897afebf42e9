/*
 * Gives the screens' colours, text styles, shapes and spacing as top-level values and small
 * objects. Most of them alias app.theme2 tokens, and a few are fixed literals. Several names share
 * one token, so changing a token moves every alias at once. A literal changes only where it is
 * written.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.DetailDefaults
import app.theme2.TypographyTokens

// Single colours and text styles of the screens, under the names the screens use; the values are the app's tokens.

val BackgroundColor = DetailDefaults.backgroundColor
val BaseColor = DetailDefaults.baseColor
val PrimaryTextColor = DetailDefaults.textPrimary
val SecondaryTextColor = DetailDefaults.textSecondary
val PrimaryColor = DetailDefaults.accentColor
val DividerColor = DetailDefaults.dividerColor
val DimBackgroundColor = DetailDefaults.dimOverlay
val ProgressTrackColor = DetailDefaults.progressTrack
val ProgressUnselectedColor = DetailDefaults.InactiveContent
val UnselectedTabColor = DetailDefaults.unselectedContentColor
val ConfirmButtonColor = DetailDefaults.buttonBackground
/**
 * These are two separate literals with the same value: editing one leaves the other, and
 * AppColors' matching literals, unchanged.
 */
val CoverBackgroundColor = Color(0xFFF2F2F2)
val imageBackgroundColor = Color(0xFFF2F2F2)
val ListTitleBackground = DetailDefaults.sectionBackground
val DescriptionBackground = Color(0xFFF7F7F7)

/**
 * LabelBoldTextStyle takes the bodyLarge token, as AppTypography.SelectedTabLabel does.
 */
val BodyTextStyle = TypographyTokens.Body
val CaptionTextStyle = TypographyTokens.caption
val LabelTextStyle = TypographyTokens.labelMedium
val LabelBoldTextStyle = TypographyTokens.bodyLarge

/** [style] scaled with the user's font size. */
@Composable
fun resolveTextStyle(style: TextStyle): TextStyle = TypographyTokens.themed(style)

/** [style] scaled with the user's font size. */
@Composable
fun adjustedTextStyle(style: TextStyle): TextStyle = TypographyTokens.themed(style)

/**
 * ColorToken and ColorTokens are separate objects; TextPrimary here is the same token as
 * PrimaryTextColor.
 */
object ColorToken {
    val TextPrimary = DetailDefaults.textPrimary
    val BannerBackground = Color(0xFFF7F7F7)
    val BadgeBackground = DetailDefaults.badgeColor
}

/**
 * readingOverlay and lockOverlay are the same token, so the two overlays have the same colour.
 */
object ColorTokens {
    val coverBorder = DetailDefaults.coverBorderColor
    val readingOverlay = DetailDefaults.dimOverlay
    val lockOverlay = DetailDefaults.dimOverlay
    val commentIcon = DetailDefaults.textSecondary
}

/** The floating debug panel's colours. */
object AppColor {
    val textPrimary = DetailDefaults.textPrimary
    val highlight = DetailDefaults.accentColor
    val floatingBackground = Color(0xCC000000)
    val floatingContent = Color(0xFFFFFFFF)
}

object AppShape {
    val floatingPanel = RoundedCornerShape(12.dp)
}

object AppTextStyle {
    val title = TypographyTokens.titleMedium
    val body = TypographyTokens.labelLarge
    val detail = TypographyTokens.labelMedium
    val caption = TypographyTokens.caption

    /**
     * Scales the style the same way as resolveTextStyle and adjustedTextStyle, through
     * TypographyTokens.themed.
     */
    @Composable
    fun resolve(style: TextStyle): TextStyle = TypographyTokens.themed(style)
}

object ShapeTokens {
    val thumbnail = RoundedCornerShape(4.dp)
}

/**
 * The two paddings are separate 20.dp literals, so changing one leaves the other as it is.
 */
object Spacing {
    val contentPadding = 20.dp
    val horizontalPadding = 20.dp
}
