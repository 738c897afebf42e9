/*
 * Exercises the two DAOs through a LocalDatabase made per test. Playing history is keyed by story
 * and chapter: it is saved, replaced, deleted one chapter at a time and wiped as a whole. Item
 * marks are listed by their second value until they are marked read. Every DAO call goes through
 * io, which blocks the test thread until the call finishes on Dispatchers.IO.
 */
package com.evnetra.welnezo.data.source.local

import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.data.dto.ItemMarkDto
import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's Room database (version 5, its generated implementation and the DAOs) storing and reading
 * playing history and item marks.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {

    private val local = LocalDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = local.database.close()

    /**
     * Returns whatever the block returns, null included, so assertions can use a DAO result
     * directly.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun playingHistoryIsStoredPerChapterAndCleared() {
        val dao = local.database.playingHistoryDao()
        val history = PlayingHistoryDto(7, 70, 2, "Story", "https://img/7", "block-3", 12, "2026-01-01")
        io { dao.saveHistory(history) }
        // Same story 7 with chapter 71 gives a second row, since the key is the story-chapter
        // pair.
        io { dao.saveHistory(history.copy(chapterId = 71, chapterIndex = 3)) }

        assertEquals(history, io { dao.findHistory(7, 70) })
        assertEquals(3, io { dao.findHistory(7, 71) }!!.chapterIndex)

        // Same story and chapter: the row is replaced.
        io { dao.saveHistory(history.copy(lastPlayedLine = 13)) }
        assertEquals(13, io { dao.findHistory(7, 70) }!!.lastPlayedLine)

        // Only the (7, 71) row goes, and clearPlayingHistory on LocalDatabase then removes the
        // remaining (7, 70) row.
        io { dao.deleteChapterHistory(7, 71) }
        assertNull(io { dao.findHistory(7, 71) })

        io { local.clearPlayingHistory() }
        assertNull(io { dao.findHistory(7, 70) })
    }

    @Test
    fun itemMarksAreListedUntilRead() {
        val dao = local.database.itemMarkDao()
        io { dao.insertItemMark(ItemMarkDto("key-1", 5, 7, false, 1L)) }
        io { dao.insertItemMark(ItemMarkDto("key-2", 5, 8, false, 2L)) }
        io { dao.insertItemMark(ItemMarkDto("key-3", 6, 7, false, 3L)) }

        // key-3 has 6, not 5, so it is left out, and the assertion expects key-1 before key-2.
        assertEquals(listOf("key-1", "key-2"), io { dao.observeItemMarks(5).first() }.map { it.itemKey })

        // Marks (5, 7) as read. This drops key-1, while key-3 shares the 7 but has 6 and stays
        // listed under 6.
        io { dao.updateItemMark(5, 7) }
        assertEquals(listOf("key-2"), io { dao.observeItemMarks(5).first() }.map { it.itemKey })
        assertTrue(io { dao.observeItemMarks(6).first() }.single().itemKey == "key-3")
    }
}
