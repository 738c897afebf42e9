package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.source.local.RoomDatabaseInferf;

import java.util.concurrent.Callable;

/**
 * Only clearing is exposed here. No rows are written or read through this class.
 */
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
    public Object clearStoryReadings(kotlin.coroutines.c_2<? super oi.p_2> continuation) {
        return androidx.room.b_2.c(this.__db, new Callable<oi.p_2>() {
            @Override
            public oi.p_2 call() throws Exception {
                z2.f_2 statement = StoryReadingDaoImpl.this.clearStatement.a();
                StoryReadingDaoImpl.this.__db.c();
                try {
                    statement.L();
                    StoryReadingDaoImpl.this.__db.n();
                    return oi.p_2.a;
                } finally {
                    StoryReadingDaoImpl.this.__db.j();
                    StoryReadingDaoImpl.this.clearStatement.d(statement);
                }
            }
        }, continuation);
    }
}
