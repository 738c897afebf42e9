package app.ui.history

import com.evnetra.welnezo.model.home.VerticalStoryCover

/**
 * '내가 좋아하는 작품'을 담는 부분 화면 Model Data Class
 */
data class HistoryLikeSection(
    val title: SectionTitle = SectionTitle(),
    val stories: List<VerticalStoryCover> = emptyList(),
) {
    /**
     * Computed once from stories. It is declared in the body, so equals and hashCode ignore it.
     */
    val empty = stories.isEmpty()
}
