/*
 * Defines the reusable update that marks all item marks of one story and user as read, with
 * storyId bound first and userId second.
 */
package app.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemMarkReadStatement extends SharedSQLiteStatement {
    public ItemMarkReadStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "UPDATE itemmarkdto SET read = 1 WHERE storyId = ? AND userId = ?";
    }
}
