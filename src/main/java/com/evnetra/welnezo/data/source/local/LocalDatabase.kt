/*
 * Wraps the Room database "welnezo-db" and offers clear, delete and insert operations on its
 * playing history, story readings and item marks. The database is built once, in the constructor.
 * Work is exposed three ways: suspend functions, a cold Flow, and RxJava Completables. The Flow
 * and the Completables do nothing until they are collected or subscribed, and then run on the
 * collector's or subscriber's thread.
 */
package com.evnetra.welnezo.data.source.local

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evnetra.welnezo.data.dto.ItemMarkDto
import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalDatabase(context: Context) {
    val database: RoomDatabaseInferf = Room.databaseBuilder(
        context, RoomDatabaseInferf::class.java, "welnezo-db"
    ).apply {
        // Room chains these by version, so a version 2 database reaches 5 by running 2→3, then
        // 3→4, then 4→5.
        addMigrations(Migration2To3(), Migration3To4(), Migration4To5())
        // If an upgrade has no migration path, for example from version 1, Room drops and
        // recreates every table instead of throwing, and the stored data is lost.
        fallbackToDestructiveMigration()
    }.build()


    class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adding a NOT NULL column to a table that already has rows needs a default, so
            // existing rows get an empty string.
            database.execSQL("ALTER TABLE playinghistorydto ADD COLUMN lastPlayed TEXT NOT NULL DEFAULT ''")
        }
    }


    class Migration3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // In each new table a single key column is the primary key, so each itemKey, or each
            // achievementId, holds at most one row whatever its userId or storyId.
            database.execSQL("CREATE TABLE itemmarkdto (itemKey TEXT NOT NULL, userId INTEGER NOT NULL, storyId INTEGER NOT NULL, read INTEGER NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(itemKey))")
            database.execSQL("CREATE TABLE achievementmarkdto (achievementId INTEGER NOT NULL, userId INTEGER NOT NULL, storyId INTEGER NOT NULL, read INTEGER NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(achievementId))")
        }
    }


    class Migration4To5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE storyreadingdto ADD COLUMN wideImageUrl TEXT NOT NULL DEFAULT ''")
        }
    }


    suspend fun clearPlayingHistory() {
        database.playingHistoryDao().clearHistory()
    }

    suspend fun clearStoryReadings() {
        database.storyReadingDao().clearStoryReadings()
    }

    /**
     * After log-out nothing of the previous user is kept on the device.
     */
    suspend fun clearDataOnLogout() {
        // These run in sequence, so if clearing the history throws, the story readings are not
        // cleared.
        clearPlayingHistory()
        clearStoryReadings()
    }

    /**
     * Every table emptied, for a withdrawn account.
     */
    fun deleteAll(): Flow<Unit> = flow {
        // This runs only when the flow is collected, not when deleteAll() is called.
        database.clearAllTables()
        emit(Unit)
    }

    /**
     * The chapter's local playing history is dropped, so a restarted chapter begins from its start.
     */
    fun restartChapter(storyId: Int, chapterId: Int): Completable = Completable.fromAction {
        database.playingHistoryDao().deleteChapterHistory(storyId, chapterId)
    }

    /**
     * Records that the chapter was started: an existing history is kept as it is, otherwise an
     * empty one for the chapter is saved.
     */
    fun insertOrUpdateStoryChapterHistory(storyId: Int, chapterId: Int): Completable = Completable.fromAction {
        val dao = database.playingHistoryDao()
        // An existing history keeps its progress. Only a missing one is created: the empty history
        // with the two ids filled in.
        if (dao.findHistory(storyId, chapterId) == null) {
            dao.saveHistory(PlayingHistoryDto.empty().copy(storyId = storyId, chapterId = chapterId))
        }
    }

    suspend fun postItemMark(itemMark: ItemMarkDto) {
        database.itemMarkDao().insertItemMark(itemMark)
    }
}
