package app.local.dao

import com.evnetra.welnezo.data.dto.AchievementMarkDto
import kotlinx.coroutines.flow.t_2

interface AchievementMarkDataSource {
    /**
     * Emitted values may be null, so callers must handle a missing mark.
     */
    fun observeAchievementMarks(storyId: Int): t_2<AchievementMarkDto?>
    suspend fun insertAchievementMark(achievementMark: AchievementMarkDto)
    suspend fun markAchievement(achievementId: Int, mark: Int)
}
