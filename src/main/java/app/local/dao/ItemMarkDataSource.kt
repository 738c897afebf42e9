package app.local.dao

import com.evnetra.welnezo.data.dto.ItemMarkDto
import kotlinx.coroutines.flow.Flow

interface ItemMarkDataSource {
    /**
     * The user's unread marks, emitted again whenever the table changes.
     */
    fun observeItemMarks(userId: Int): Flow<List<ItemMarkDto>>
    suspend fun insertItemMark(itemMark: ItemMarkDto)
    suspend fun updateItemMark(userId: Int, storyId: Int)
}
