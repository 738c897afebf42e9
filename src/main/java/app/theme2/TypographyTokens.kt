package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import scaling.TextScaling

object TypographyTokens {
    // -------- Basic TextStyle/Typography Definitions --------
    init {
        TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.03).em, lineHeight = 40.sp)
    }

    /**
     * All styles use -0.03 em letter spacing, and line height is 3 to 6 sp above font size, e.g.
     * 24 sp over 30.
     */
    val headlineLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.03).em, lineHeight = 30.sp)
    val titleLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.03).em, lineHeight = 26.sp)
    val titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.03).em, lineHeight = 22.sp)
    val titleSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.03).em, lineHeight = 20.sp)
    val bodyLarge = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.03).em, lineHeight = 18.sp)
    val bodyMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, letterSpacing = (-0.03).em, lineHeight = 22.sp)
    val labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = (-0.03).em, lineHeight = 20.sp)
    val labelMedium = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, letterSpacing = (-0.03).em, lineHeight = 18.sp)

    init {
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, letterSpacing = (-0.03).em, lineHeight = 18.sp)
    }

    val subtitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.03).em, lineHeight = 22.sp)
    val caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, letterSpacing = (-0.03).em, lineHeight = 16.sp)
    /**
     * Only badge sets its weight directly as 700 instead of using a shared FontWeight constant.
     */
    val badge = TextStyle(fontSize = 9.sp, fontWeight = FontWeight(700), letterSpacing = (-0.03).em, lineHeight = 12.sp)

    // The same styles under the names the screens use for them.
    @get:JvmName("getBodyToken")
    val Body = labelLarge
    val body = labelLarge
    @get:JvmName("getCaptionToken")
    val Caption = caption
    val labelSmall = caption
    val Title = titleMedium
    val Content = labelMedium
    val description = labelMedium
    val ButtonLabel = titleSmall
    val chapterTitle = titleSmall
    val SUBTITLE = subtitle

    /** [style] scaled as [themed] scales it. */
    @Composable
    @JvmName("themedStyle")
    fun themed(style: TextStyle): TextStyle = style.themed()

    @Composable
    fun resolve(style: TextStyle): TextStyle = style.themed()

    @Composable
    fun textStyle(style: TextStyle): TextStyle = style.themed()

    /** [style] as it is, for text that keeps its size whatever the user's font scale. */
    fun nonScalable(style: TextStyle): TextStyle = style

    /** [style] scaled, its text centred horizontally. */
    @Composable
    fun assignHorizontalCenterFontStyle(style: TextStyle): TextStyle = style.themed().copy(textAlign = TextAlign.Center)

    /**
     * Returns a new style holding only this style's font weight and its font size, line height
     * and letter spacing converted through [TextScaling.scaledSp]; letter spacing in em is kept as is.
     */
    @Composable
    fun TextStyle.themed(): TextStyle {
        // Every other property of the receiver is dropped and takes the TextStyle constructor default.
        return TextStyle(
            fontSize = TextScaling.scaledSp(this.fontSize.value),
            fontWeight = this.fontWeight,
            lineHeight = TextScaling.scaledSp(this.lineHeight.value),
            letterSpacing = if (this.letterSpacing.isEm) this.letterSpacing else TextScaling.scaledSp(this.letterSpacing.value)
        )
    }
}
