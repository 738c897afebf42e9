/*
 * Runs the bound unread-marks query and maps each cursor row into an AchievementMarkDto. The Flow
 * from AchievementMarkDaoImpl calls it again after each change to the table. The callable owns the
 * query object and returns it to Room's pool only on finalization, because every rerun reuses the
 * same bound arguments.
 */
package app.local.dao;

import android.database.Cursor;

import com.evnetra.welnezo.data.dto.AchievementMarkDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class AchievementMarkQueryCallable implements Callable<List<AchievementMarkDto>> {
    public final AchievementMarkDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public AchievementMarkQueryCallable(AchievementMarkDaoImpl achievementMarkDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = achievementMarkDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public List<AchievementMarkDto> call() throws Exception {
        Cursor queryCursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Columns are looked up by name and the lookup throws if a column is absent, so a
            // schema mismatch fails before any row is read.
            int achievementIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "achievementId");
            int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "userId");
            int storyIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "storyId");
            int readIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "read");
            int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "updatedAt");
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                // Any nonzero read value maps to true. Because the query filters on read = 0,
                // every returned mark has read false.
                arrayList.add(new AchievementMarkDto(queryCursor.getInt(achievementIdIndex), queryCursor.getInt(userIdIndex), queryCursor.getInt(storyIdIndex), queryCursor.getInt(readIndex) != 0, queryCursor.getLong(updatedAtIndex)));
            }
            return arrayList;
        } finally {
            queryCursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}
