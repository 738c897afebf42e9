package app.local.dao;

import android.database.Cursor;

import com.evnetra.welnezo.data.dto.AchievementMarkDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import util.CommonUtils2;

/**
 * Maps every row of the query to a DTO. An empty result gives an empty list, never null.
 */
public final class AchievementMarkQueryCallable implements Callable<List<AchievementMarkDto>> {
    public final AchievementMarkDaoImpl dao;
    public final androidx.room.q_2 statement;

    public AchievementMarkQueryCallable(AchievementMarkDaoImpl achievementMarkDaoImpl, androidx.room.q_2 query) {
        this.dao = achievementMarkDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public List<AchievementMarkDto> call() throws Exception {
        // The statement stays open after each call. Only finalize releases it.
        Cursor queryCursor = CommonUtils2.queryCursor(this.dao.__db, this.statement);
        try {
            // Columns are found by name once before the loop, so the order of SELECT * columns
            // does not matter.
            int achievementIdIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "achievementId");
            int userIdIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "userId");
            int storyIdIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "storyId");
            int readIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "read");
            int updatedAtIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "updatedAt");
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                // read becomes true for any nonzero value, such as 1 or 2.
                arrayList.add(new AchievementMarkDto(queryCursor.getInt(achievementIdIndex), queryCursor.getInt(userIdIndex), queryCursor.getInt(storyIdIndex), queryCursor.getInt(readIndex) != 0, queryCursor.getLong(updatedAtIndex)));
            }
            return arrayList;
        } finally {
            // Closed even if mapping a row throws.
            queryCursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}
