/*
 * Immutable web novel viewer settings whose defaults are scroll mode, the WHITE_BLACK theme,
 * brightness 30, and offsets of 4, 3 and 3 for font size, line height and letter spacing.
 */
package app.viewer.settings

import app.theme.ColorPalette
import app.theme2.DetailDefaults
import com.evnetra.welnezo.model.webnovel.NovelTheme
import com.evnetra.welnezo.model.webnovel.ViewMode

/**
 * The default colors are built anew for each instance made without them, but copy() shares the
 * same mutable FontBackgroundColor, so changing one of its colors also changes it in the copy.
 */
data class WebNovelSetting(
    val viewerMode:ViewMode = ViewMode.SCROLL,
    val novelTheme: NovelTheme = NovelTheme.WHITE_BLACK,
    val brightness:Int = 30,
    val fontBackgroundColor: FontBackgroundColor = FontBackgroundColor(
        backgroundColor = DetailDefaults.backgroundColor,
        textComponentColor = DetailDefaults.textComponentColor,
        dividerColor = DetailDefaults.dividerColor,
        percentColor = DetailDefaults.percentColor,
        sliderBackgroundColor = DetailDefaults.sliderBackgroundColor,
        sliderStickColor = ColorPalette.tertiaryColor,
        prevTextColor = DetailDefaults.percentColor
    ),
    val fontSizeOffset:Int = 4,
    val lineHeightOffset:Int = 3,
    val letterSpaceOffset:Int = 3
)
