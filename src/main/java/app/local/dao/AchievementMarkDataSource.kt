package app.local.dao

import com.evnetra.welnezo.data.dto.AchievementMarkDto
import kotlinx.coroutines.flow.Flow

interface AchievementMarkDataSource {
    /**
     * The user's unread marks, emitted again whenever the table changes.
     */
    fun observeAchievementMarks(userId: Int): Flow<List<AchievementMarkDto>>
    suspend fun insertAchievementMark(achievementMark: AchievementMarkDto)
    suspend fun markAchievement(userId: Int, storyId: Int)
}
