package app.ui.history

import com.evnetra.welnezo.model.home.VerticalReadingStoryCover

/**
 * '읽고 있는 작품'을 담는 부분 화면 Model Data Class
 */
data class HistoryReadingSection(
    val title: SectionTitle = SectionTitle(),
    val stories: List<VerticalReadingStoryCover> = emptyList(),
) {
    /**
     * Computed once from stories. It is declared in the body, so equals and hashCode ignore it.
     */
    val empty = stories.isEmpty()
}
