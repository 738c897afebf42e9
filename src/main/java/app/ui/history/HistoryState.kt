package app.ui.history

import com.evnetra.welnezo.model.DirectAd

/**
 * 열람내역 화면 Model Data Class
 *
 * @property loading 로딩 상태
 * @property readingSection 읽고 있는 작품
 * @property likeSection 내가 좋아하는 작품
 * @property adBanner 배너 광고
 */
data class HistoryState(
    val loading: Boolean = true,
    val readingSection: HistoryReadingSection = HistoryReadingSection(),
    val likeSection: HistoryLikeSection = HistoryLikeSection(),
    val adBanner: DirectAd? = null,
)
