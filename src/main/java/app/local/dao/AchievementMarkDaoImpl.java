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
    public Object insertAchievementMark(final AchievementMarkDto achievementMarkDto, kotlin.coroutines.c_2<? super oi.p_2> continuation) {
        return androidx.room.b_2.c(this.__db, new Callable<oi.p_2>() {
            @Override
            public oi.p_2 call() throws Exception {
                AchievementMarkDaoImpl.this.__db.c();
                try {
                    AchievementMarkDaoImpl.this.__insertAdapterOfAchievementMarkDto.f(achievementMarkDto);
                    AchievementMarkDaoImpl.this.__db.n();
                    return oi.p_2.a;
                } finally {
                    AchievementMarkDaoImpl.this.__db.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object markAchievement(final int userId, final int storyId, kotlin.coroutines.c_2<? super oi.p_2> continuation) {
        return androidx.room.b_2.c(this.__db, new Callable<oi.p_2>() {
            @Override
            public oi.p_2 call() throws Exception {
                z2.f_2 statement = AchievementMarkDaoImpl.this.markReadStatement.a();
                // Bound in SQL order, storyId first and userId second, even though the parameters
                // arrive as userId, storyId.
                statement.C0(1, (long) storyId);
                statement.C0(2, (long) userId);
                AchievementMarkDaoImpl.this.__db.c();
                try {
                    statement.L();
                    AchievementMarkDaoImpl.this.__db.n();
                    return oi.p_2.a;
                } finally {
                    AchievementMarkDaoImpl.this.__db.j();
                    // Runs after j() on every path, so the statement taken by a() is always handed
                    // back.
                    AchievementMarkDaoImpl.this.markReadStatement.d(statement);
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.t_2 observeAchievementMarks(int userId) {
        // Only unread rows are emitted. userId is bound once here and stays fixed for this flow.
        final androidx.room.q_2 query = androidx.room.q_2.e(1, "SELECT * FROM achievementmarkdto WHERE read = 0 AND userId = ?");
        query.C0(1, (long) userId);
        // Names the table the query reads. SQLite table names ignore case, so this is the same
        // table as `AchievementMarkDto`.
        return androidx.room.b_2.a(this.__db, new String[]{"achievementmarkdto"}, new AchievementMarkQueryCallable(this, query));
    }
}
