package app.local.dao

import com.evnetra.welnezo.data.dto.PlayingHistoryDto

interface PlayingHistoryDataSource {
    /**
     * Looks up by story and chapter together, and returns null when none is stored.
     */
    fun findHistory(storyId: Int, chapterId: Int): PlayingHistoryDto?
    fun saveHistory(history: PlayingHistoryDto)
    fun deleteChapterHistory(storyId: Int, chapterId: Int)
    fun deleteHistory(storyId: Int)
    suspend fun clearHistory()
}
