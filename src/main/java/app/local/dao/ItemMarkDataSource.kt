package app.local.dao

import com.evnetra.welnezo.data.dto.ItemMarkDto
import kotlinx.coroutines.flow.t_2

interface ItemMarkDataSource {
    /**
     * Emitted values may be null, so callers must handle a missing mark.
     */
    fun observeItemMarks(storyId: Int): t_2<ItemMarkDto?>
    suspend fun insertItemMark(itemMark: ItemMarkDto)
    suspend fun updateItemMark(itemId: Int, mark: Int)
}
