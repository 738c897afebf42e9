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
    public Object insertItemMark(final ItemMarkDto itemMarkDto, kotlin.coroutines.c_2<? super oi.p_2> continuation) {
        return androidx.room.b_2.c(this.__db, new Callable<oi.p_2>() {
            @Override
            public oi.p_2 call() throws Exception {
                ItemMarkDaoImpl.this.__db.c();
                try {
                    ItemMarkDaoImpl.this.__insertAdapterOfItemMarkDto.f(itemMarkDto);
                    ItemMarkDaoImpl.this.__db.n();
                    return oi.p_2.a;
                } finally {
                    ItemMarkDaoImpl.this.__db.j();
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.t_2 observeItemMarks(int userId) {
        // Returns only read = 0 rows for this user. updateItemMark sets read = 1 and so removes
        // rows from this result.
        final androidx.room.q_2 query = androidx.room.q_2.e(1, "SELECT * FROM itemmarkdto WHERE read = 0 AND userId = ?");
        query.C0(1, (long) userId);
        // SQLite ignores case in table names, so this names the `ItemMarkDto` table.
        return androidx.room.b_2.a(this.__db, new String[]{"itemmarkdto"}, new ItemMarkQueryCallable(this, query));
    }

    @Override
    public Object updateItemMark(int userId, int storyId, kotlin.coroutines.c_2<? super oi.p_2> continuation) {
        // Final copies let the anonymous Callable capture the arguments.
        final int boundStoryId = storyId;
        final int boundUserId = userId;
        return androidx.room.b_2.c(this.__db, new Callable<oi.p_2>() {
            @Override
            public oi.p_2 call() throws Exception {
                z2.f_2 statement = ItemMarkDaoImpl.this.markReadStatement.a();
                // storyId binds first, matching the SQL rather than the parameter order.
                statement.C0(1, (long) boundStoryId);
                statement.C0(2, (long) boundUserId);
                ItemMarkDaoImpl.this.__db.c();
                try {
                    statement.L();
                    ItemMarkDaoImpl.this.__db.n();
                    return oi.p_2.a;
                } finally {
                    ItemMarkDaoImpl.this.__db.j();
                    // Returned after j() on every path, including when L() throws.
                    ItemMarkDaoImpl.this.markReadStatement.d(statement);
                }
            }
        }, continuation);
    }
}
