package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.unit.AnalyticsLogger

/**
 * 제목 텍스트 스타일
 *
 * 글자 크기 15, 줄 높이 22, 자간 0
 */
object TitleTextStyle {
    /**
     * A line height of 22 over a font size of 15 leaves 7 units of extra space on each line.
     */
    val titleStyle = TextStyle(
        fontWeight = FontWeight.j,
        fontSize = AnalyticsLogger.toTextUnit(15),
        lineHeight = AnalyticsLogger.toTextUnit(22),
        letterSpacing = AnalyticsLogger.toTextUnit(0),
    )
}
