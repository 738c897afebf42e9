/*
 * Builds a version-2 copy of the app's database file by hand, with the two version-2 tables,
 * Room's master table and one history row, then hands it to LocalDatabase so its migrations must
 * carry it up. The file is written and closed before LocalDatabase is built, so Room finds it
 * already on disk. The old row is then read back through the playing-history DAO, and a mark is
 * written and read through the item-mark DAO.
 */
package com.evnetra.welnezo.data.source.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.data.dto.ItemMarkDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A version-2 database on the device is carried to version 5 by the app's migrations, keeping its
 * rows: the history gets an empty lastPlayed, and the mark tables become usable.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDatabaseMigrationTest {

    @Test
    fun versionTwoIsMigratedToFive() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // The file has the name LocalDatabase opens ("welnezo-db"), and its folder is made first
        // so the raw open below can create the file.
        val file = context.getDatabasePath("welnezo-db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `PlayingHistoryDto` (`storyId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterIndex` INTEGER NOT NULL, `storyName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `lastPlayedBlock` TEXT NOT NULL, `lastPlayedLine` INTEGER NOT NULL, PRIMARY KEY(`storyId`, `chapterId`))")
            db.execSQL("CREATE TABLE `StoryReadingDto` (`storyId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `storyName` TEXT NOT NULL, `episodeIndex` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`storyId`))")
            // Room keeps its schema hash in room_master_table, so the old file carries one, as a
            // Room-made file would.
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version-2')")
            db.execSQL("INSERT INTO PlayingHistoryDto VALUES (3, 30, 1, 'Story', 'https://img/3', 'start', 4)")
            // user_version 2 is what Room compares with 5 to choose the migrations, and use closes
            // this handle before Room opens the file.
            db.version = 2
        }

        val local = LocalDatabase(context)
        try {
            // The !! fails the test if the row did not survive the migration.
            val history = runBlocking(Dispatchers.IO) { local.database.playingHistoryDao().findHistory(3, 30) }!!
            assertEquals("start", history.lastPlayedBlock)
            // lastPlayed did not exist at version 2, so old rows must come out of the migration
            // holding an empty string.
            assertEquals("", history.lastPlayed)

            val marks = local.database.itemMarkDao()
            // The second value, 1, is the one observeItemMarks filters by, so exactly one row back
            // shows the mark table is usable.
            runBlocking(Dispatchers.IO) { marks.insertItemMark(ItemMarkDto("key", 1, 3, false, 0L)) }
            assertEquals(1, runBlocking(Dispatchers.IO) { marks.observeItemMarks(1).first() }.size)
        } finally {
            // Closing in finally keeps a failed assertion from leaving Room's connection open.
            local.database.close()
        }
    }
}
