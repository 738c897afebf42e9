/*
 * Supplies the shared update that sets read to 1 on all achievement marks of one story and user,
 * with storyId bound first and userId second.
 */
package app.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AchievementMarkReadStatement extends SharedSQLiteStatement {

    public AchievementMarkReadStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "UPDATE achievementmarkdto SET read = 1 WHERE storyId = ? AND userId = ?";
    }
}
