/*
 * Exposes one operation on storyreadingdto, a suspending clear that deletes every row inside a
 * write transaction. The shared clear statement is built once in the constructor, then acquired
 * and released around each call.
 */
package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.source.local.RoomDatabaseInferf;

import java.util.concurrent.Callable;

public final class StoryReadingDaoImpl implements StoryReadingDataSource {
    public final RoomDatabase __db;
    public final StoryReadingClearStatement clearStatement;

    public StoryReadingDaoImpl(RoomDatabaseInferf roomDatabaseInferf) {
        this.__db = roomDatabaseInferf;
        // Insert and delete adapters are constructed but not used by this DAO.
        new StoryReadingInsertAdapter(roomDatabaseInferf, 1);
        new StoryReadingDeleteAdapter(roomDatabaseInferf, 0);
        this.clearStatement = new StoryReadingClearStatement(roomDatabaseInferf);
    }

    @Override
    public Object clearStoryReadings(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Room runs the callable in a transaction context and returns either Unit or the
        // suspension marker to the caller.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = StoryReadingDaoImpl.this.clearStatement.acquire();
                StoryReadingDaoImpl.this.__db.beginTransaction();
                try {
                    // Deleting from an empty table succeeds and changes nothing. If the delete
                    // throws, the transaction ends without being marked successful and is rolled
                    // back.
                    statement.executeUpdateDelete();
                    StoryReadingDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    StoryReadingDaoImpl.this.__db.endTransaction();
                    StoryReadingDaoImpl.this.clearStatement.release(statement);
                }
            }
        }, continuation);
    }
}
