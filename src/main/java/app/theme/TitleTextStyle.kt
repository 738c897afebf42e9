package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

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
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        lineHeight = 22.sp,
        letterSpacing = 0.sp,
    )
}
