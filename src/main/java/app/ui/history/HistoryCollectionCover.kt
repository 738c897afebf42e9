package app.ui.history

import text.ResourceText
import com.evnetra.welnezo.R

/**
 * 결말 수집 정보
 * @property label 결말 라벨
 * @property title 작품명
 * @property storyId 작품 id
 * @property imgUrl 표지 이미지 Url
 * @property totalEndingCnt 작품 전체 결말 수
 * @property userEndingCnt 사용자 달성 결말 수
 * @property isFinished 완결 여부
 * @property isAdult 연령 제한 여부
 */
data class HistoryCollectionCover(
    val storyId: Int,
    val isFinished: Boolean,
    val title: String,
    val imgUrl: String?,
    val totalEndingCnt: Int,
    val userEndingCnt: Int,
    val isAdult: Boolean,
) {
    /**
     * An unfinished story shows only the achieved count. A finished one shows achieved and total,
     * for example 3 and 10. Computed once at construction.
     */
    val label = if (!isFinished)
        ResourceText(
            R.string.history_screen_label_ending_collection_with_value,
            userEndingCnt
        )
    else
        ResourceText(
            R.string.history_screen_label_ending_collection_with_values,
            userEndingCnt,
            totalEndingCnt
        )
}
