/*
 * Stores and reads per-user achievement marks in the achievementmarkdto table through Room. Both
 * writes are suspending calls run inside a write transaction: insertAchievementMark hands the
 * whole row to the insert adapter, and markAchievement sets read to 1 on every row matching a
 * story and user through a reusable shared statement. observeAchievementMarks returns a Flow of
 * one user's unread rows, and that query reruns whenever the table changes. The insert adapter and
 * the update statement are built once in the constructor against the same database held in __db.
 */
package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.AchievementMarkDto;
import com.evnetra.welnezo.data.source.local.RoomDatabaseInferf;

import java.util.concurrent.Callable;

public final class AchievementMarkDaoImpl implements AchievementMarkDataSource {
    public final RoomDatabase __db;
    public final AchievementMarkInsertAdapter __insertAdapterOfAchievementMarkDto;
    public final AchievementMarkReadStatement markReadStatement;

    public AchievementMarkDaoImpl(RoomDatabaseInferf roomDatabaseInferf) {
        this.__db = roomDatabaseInferf;
        this.__insertAdapterOfAchievementMarkDto = new AchievementMarkInsertAdapter(roomDatabaseInferf, 1);
        this.markReadStatement = new AchievementMarkReadStatement(roomDatabaseInferf);
    }

    @Override
    public Object insertAchievementMark(final AchievementMarkDto achievementMarkDto, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The true flag makes Room run the callable inside a transaction context. The returned
        // Object is the suspend-function result, either Unit or the suspension marker.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                AchievementMarkDaoImpl.this.__db.beginTransaction();
                try {
                    AchievementMarkDaoImpl.this.__insertAdapterOfAchievementMarkDto.insert(achievementMarkDto);
                    AchievementMarkDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    AchievementMarkDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object markAchievement(final int userId, final int storyId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = AchievementMarkDaoImpl.this.markReadStatement.acquire();
                // Binding follows the SQL order, not the parameter list: storyId fills ?1 and
                // userId fills ?2, so markAchievement(7, 3) updates rows with storyId 3 and userId
                // 7.
                statement.bindLong(1, (long) storyId);
                statement.bindLong(2, (long) userId);
                AchievementMarkDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    AchievementMarkDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    AchievementMarkDaoImpl.this.__db.endTransaction();
                    // Runs after endTransaction() on every path, so the statement taken by acquire() is always handed
                    // back.
                    AchievementMarkDaoImpl.this.markReadStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow<java.util.List<AchievementMarkDto>> observeAchievementMarks(int userId) {
        // The query is bound once here and reused by every rerun of the Flow. It is released only
        // when the callable is finalized.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM achievementmarkdto WHERE read = 0 AND userId = ?", 1);
        query.bindLong(1, (long) userId);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"achievementmarkdto"}, new AchievementMarkQueryCallable(this, query));
    }
}
