/*
 * Holds named Compose colors, taking the first three from DetailDefaults and defining the rest as
 * fixed ARGB values.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.theme2.DetailDefaults

/**
 * 색상 팔레트
 */
object ColorPalette {
    /**
     * These are read once, when ColorPalette is first initialized.
     */
    val primaryColor = DetailDefaults.primaryColor
    val secondaryColor = DetailDefaults.secondaryColor
    val tertiaryColor = DetailDefaults.tertiaryColor
    val foregroundColor = Color(0xFF9457EB)
    val blackColor = Color(0xFF000000)
    val shadowColor = Color(436207616)

    init {
        Color(1073741824)
    }

    val transparentBlack = Color(0x80000000)
}
