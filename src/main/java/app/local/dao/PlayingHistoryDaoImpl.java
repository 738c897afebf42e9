/*
 * Manages playback history rows in playinghistorydto, one per story and chapter. Only clearHistory
 * is suspending and runs through Room's coroutine transaction path. findHistory, saveHistory and
 * the two deletes run synchronously on the calling thread, and each write opens its own
 * transaction. The insert adapter and the three shared statements are built once against __db. For
 * each call a statement is acquired, bound, run and then released so it can be reused.
 */
package app.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.PlayingHistoryDto;
import com.evnetra.welnezo.data.source.local.RoomDatabaseInferf;

import java.util.concurrent.Callable;


public final class PlayingHistoryDaoImpl implements PlayingHistoryDataSource {

    public final RoomDatabase __db;
    public final PlayingHistoryDeleteByStoryStatement __preparedStmtOfDeleteByStory;
    public final PlayingHistoryDeleteByStoryChapterStatement __preparedStmtOfDeleteByStoryChapter;
    public final PlayingHistoryClearStatement clearStatement;
    public final PlayingHistoryInsertAdapter insertAdapter;

    public PlayingHistoryDaoImpl(RoomDatabaseInferf roomDatabaseInferf) {
        this.__db = roomDatabaseInferf;
        this.insertAdapter = new PlayingHistoryInsertAdapter(roomDatabaseInferf, 1);
        this.__preparedStmtOfDeleteByStoryChapter = new PlayingHistoryDeleteByStoryChapterStatement(roomDatabaseInferf);
        this.__preparedStmtOfDeleteByStory = new PlayingHistoryDeleteByStoryStatement(roomDatabaseInferf);
        this.clearStatement = new PlayingHistoryClearStatement(roomDatabaseInferf);
    }

    @Override
    public Object clearHistory(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Room runs this callable in a write transaction and returns Unit or the suspension marker
        // to the caller.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The statement from acquire() goes back through release() in finally, after endTransaction(), even if the update
                // throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = PlayingHistoryDaoImpl.this.clearStatement.acquire();
                PlayingHistoryDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PlayingHistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    PlayingHistoryDaoImpl.this.__db.endTransaction();
                    PlayingHistoryDaoImpl.this.clearStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public PlayingHistoryDto findHistory(int storyId, int chapterId) {
        PlayingHistoryDto playingHistoryDto;
        // LIMIT 1 caps the cursor at one row. When no row matches the story and chapter,
        // moveToFirst fails and the method returns null.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from playinghistorydto where storyId = ? and chapterId = ? LIMIT 1", 2);
        query.bindLong(1, (long) storyId);
        query.bindLong(2, (long) chapterId);
        // Fails fast when this blocking query is called inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor queryCursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int storyIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "storyId");
            int chapterIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "chapterId");
            int chapterIndexIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "chapterIndex");
            int storyNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "storyName");
            int imageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "imageUrl");
            int lastPlayedBlockIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "lastPlayedBlock");
            int lastPlayedLineIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "lastPlayedLine");
            int lastPlayedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "lastPlayed");
            if (queryCursor.moveToFirst()) {
                // The text columns storyName, imageUrl, lastPlayedBlock and lastPlayed may be null
                // and are tested with isNull first. The integer columns are read without a null
                // check.
                playingHistoryDto = new PlayingHistoryDto(queryCursor.getInt(storyIdIndex), queryCursor.getInt(chapterIdIndex), queryCursor.getInt(chapterIndexIndex), queryCursor.isNull(storyNameIndex) ? null : queryCursor.getString(storyNameIndex), queryCursor.isNull(imageUrlIndex) ? null : queryCursor.getString(imageUrlIndex), queryCursor.isNull(lastPlayedBlockIndex) ? null : queryCursor.getString(lastPlayedBlockIndex), queryCursor.getInt(lastPlayedLineIndex), queryCursor.isNull(lastPlayedIndex) ? null : queryCursor.getString(lastPlayedIndex));
            } else {
                playingHistoryDto = null;
            }
        } finally {
            // The cursor is closed and the query released on every path, including when a column
            // lookup throws.
            queryCursor.close();
            query.release();
        }
        return playingHistoryDto;
    }

    @Override
    public void saveHistory(PlayingHistoryDto playingHistoryDto) {
        // assertNotSuspendingTransaction() comes before beginTransaction() in every synchronous method here. clearHistory does not call it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Because the adapter uses INSERT OR REPLACE, saving history that conflicts with an
            // existing row replaces that row instead of failing.
            this.insertAdapter.insert(playingHistoryDto);
            // Without this call before endTransaction, the insert would be rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteChapterHistory(int storyId, int chapterId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByStoryChapter.acquire();
        // storyId fills ?1 and chapterId fills ?2, matching the WHERE clause, so
        // deleteChapterHistory(5, 2) removes only chapter 2 of story 5.
        statement.bindLong(1, (long) storyId);
        statement.bindLong(2, (long) chapterId);
        this.__db.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the change back.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByStoryChapter.release(statement);
        }
    }

    @Override
    public void deleteHistory(int storyId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByStory.acquire();
        // Unlike deleteChapterHistory, this removes the history rows for every chapter of the
        // story. Zero matching rows is not an error.
        statement.bindLong(1, (long) storyId);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Handed back on every path, after endTransaction().
            this.__preparedStmtOfDeleteByStory.release(statement);
        }
    }
}
