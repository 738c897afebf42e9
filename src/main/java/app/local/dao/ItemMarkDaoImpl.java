/*
 * Keeps per-user item marks in the itemmarkdto table through Room, keyed by a nullable text
 * itemKey. insertItemMark and updateItemMark are suspending writes run inside a write transaction.
 * observeItemMarks yields a Flow of one user's unread marks that Room recomputes when the table
 * changes. The insert adapter and the shared update statement are created once against the
 * database in __db and reused by every call.
 */
package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.ItemMarkDto;
import com.evnetra.welnezo.data.source.local.RoomDatabaseInferf;

import java.util.concurrent.Callable;

public final class ItemMarkDaoImpl implements ItemMarkDataSource {
    public final RoomDatabase __db;
    public final ItemMarkInsertAdapter __insertAdapterOfItemMarkDto;
    public final ItemMarkReadStatement markReadStatement;

    public ItemMarkDaoImpl(RoomDatabaseInferf roomDatabaseInferf) {
        this.__db = roomDatabaseInferf;
        this.__insertAdapterOfItemMarkDto = new ItemMarkInsertAdapter(roomDatabaseInferf, 1);
        this.markReadStatement = new ItemMarkReadStatement(roomDatabaseInferf);
    }

    @Override
    public Object insertItemMark(final ItemMarkDto itemMarkDto, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                ItemMarkDaoImpl.this.__db.beginTransaction();
                try {
                    ItemMarkDaoImpl.this.__insertAdapterOfItemMarkDto.insert(itemMarkDto);
                    ItemMarkDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ItemMarkDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow<java.util.List<ItemMarkDto>> observeItemMarks(int userId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM itemmarkdto WHERE read = 0 AND userId = ?", 1);
        query.bindLong(1, (long) userId);
        // Room watches the table named here, so any write to itemmarkdto makes the Flow run the
        // query again and emit a fresh list.
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"itemmarkdto"}, new ItemMarkQueryCallable(this, query));
    }

    @Override
    public Object updateItemMark(int userId, int storyId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Binding follows the SQL order: storyId goes to ?1 and userId to ?2, so updateItemMark(7,
        // 3) marks rows with storyId 3 and userId 7 as read.
        final int boundStoryId = storyId;
        final int boundUserId = userId;
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = ItemMarkDaoImpl.this.markReadStatement.acquire();
                statement.bindLong(1, (long) boundStoryId);
                statement.bindLong(2, (long) boundUserId);
                // The transaction begins only after binding. If the update throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the change back.
                ItemMarkDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ItemMarkDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ItemMarkDaoImpl.this.__db.endTransaction();
                    // Returned after endTransaction() on every path, including when executeUpdateDelete() throws.
                    ItemMarkDaoImpl.this.markReadStatement.release(statement);
                }
            }
        }, continuation);
    }
}
