package app.local.dao

import com.evnetra.welnezo.data.dto.PlayingHistoryDto

interface PlayingHistoryDataSource {
    /**
     * Looks up by story and type together, and returns null when none is stored.
     */
    fun findHistory(storyId: Int, type: Int): PlayingHistoryDto?
    fun saveHistory(history: PlayingHistoryDto)
    fun updateProgress(chapterId: Int, playIndex: Int)
    fun deleteHistory(storyId: Int)
    suspend fun clearHistory()
}
