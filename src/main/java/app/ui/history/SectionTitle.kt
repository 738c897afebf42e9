package app.ui.history

import text.LiteralText
import text.TextResource

/**
 * 열람내역 화면 섹션 타이틀 Model Data Class
 *
 * @property showMore 더보기 표시 여부
 * @property sectionId 섹션 id
 */
data class SectionTitle(
    val title: TextResource = LiteralText(""),
    val subtitle: TextResource? = null,
    val showMore: Boolean = false,
    val sectionId: String = "",
)
