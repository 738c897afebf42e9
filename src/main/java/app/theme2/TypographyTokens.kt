package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.n_2
import androidx.compose.ui.text.v_2
import scaling.TextScaling
import sizing.Units
import textunit.TextUnitMath

object TypographyTokens {
    // -------- Basic TextStyle/Typography Definitions --------
    init {
        v_2(fontSize = Units.sp(32), fontWeight = n_2.j, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(40))
    }

    /**
     * All styles use -0.03 em letter spacing, and line height is 3 to 6 sp above font size, e.g.
     * 24 sp over 30.
     */
    val headlineLarge = v_2(fontSize = Units.sp(24), fontWeight = n_2.j, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(30))
    val titleLarge = v_2(fontSize = Units.sp(20), fontWeight = n_2.j, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(26))
    val titleMedium = v_2(fontSize = Units.sp(16), fontWeight = n_2.j, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(22))
    val titleSmall = v_2(fontSize = Units.sp(14), fontWeight = n_2.j, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(20))
    val bodyLarge = v_2(fontSize = Units.sp(13), fontWeight = n_2.j, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(18))
    val bodyMedium = v_2(fontSize = Units.sp(16), fontWeight = n_2.h, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(22))
    val labelLarge = v_2(fontSize = Units.sp(14), fontWeight = n_2.h, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(20))
    val labelMedium = v_2(fontSize = Units.sp(13), fontWeight = n_2.h, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(18))

    init {
        v_2(fontSize = Units.sp(12), fontWeight = n_2.h, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(18))
    }

    val subtitle = v_2(fontSize = Units.sp(18), fontWeight = n_2.j, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(22))
    val caption = v_2(fontSize = Units.sp(12), fontWeight = n_2.h, letterSpacing = Units.em(-0.03), lineHeight = Units.sp(16))
    /**
     * Only badge sets its weight directly as 700 instead of using a shared n_2 constant.
     */
    val badge = v_2(fontSize = Units.sp(9), fontWeight = n_2(700), letterSpacing = Units.em(-0.03), lineHeight = Units.sp(12))

    /**
     * Returns a new style holding only this style's font weight and its font size, line height
     * and letter spacing converted through [TextScaling.scaledSp].
     */
    @Composable
    fun v_2.themed(): v_2 {
        // Every other property of the receiver is dropped and takes the v_2 constructor default.
        return v_2(
            fontSize = TextScaling.scaledSp(TextUnitMath.valueOf(this.fontSize)),
            fontWeight = this.fontWeight,
            lineHeight = TextScaling.scaledSp(TextUnitMath.valueOf(this.lineHeight)),
            letterSpacing = TextScaling.scaledSp(TextUnitMath.valueOf(this.letterSpacing))
        )
    }
}
