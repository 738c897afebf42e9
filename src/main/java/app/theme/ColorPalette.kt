package app.theme

import app.graphics.SolriZoAdmobEventParamMapper
import app.theme2.DetailDefaults

/**
 * 색상 팔레트
 */
object ColorPalette {
    /**
     * The properties and the init block below run top to bottom, in the order they are declared.
     */
    val primaryColor = DetailDefaults.primaryColor
    val secondaryColor = DetailDefaults.secondaryColor
    val tertiaryColor = DetailDefaults.tertiaryColor
    val foregroundColor = SolriZoAdmobEventParamMapper.colorFromLong(0xFF9457EB)
    val blackColor = SolriZoAdmobEventParamMapper.colorFromLong(0xFF000000)
    val shadowColor = SolriZoAdmobEventParamMapper.colorFromInt(436207616)

    init {
        // This call runs after shadowColor is set and before transparentBlack.
        SolriZoAdmobEventParamMapper.colorFromInt(1073741824)
    }

    val transparentBlack = SolriZoAdmobEventParamMapper.colorFromLong(0x80000000)
}
