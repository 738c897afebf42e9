package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 부제목 텍스트 스타일
 *
 * 글자 크기 14, 줄 높이 20, 자간 0
 */
object SubtitleTextStyle {
    /**
     * A line height of 20 over a font size of 14 leaves 6 units of extra space on each line.
     */
    val subtitleStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp,
    )
}
