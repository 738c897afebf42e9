/*
 * Holds the reusable statement that empties storyreadingdto, which the suspending clear in
 * StoryReadingDaoImpl uses.
 */
package app.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryReadingClearStatement extends SharedSQLiteStatement {
    public StoryReadingClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM storyreadingdto";
    }
}
