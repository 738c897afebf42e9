/*
 * Provides the shared delete that drops the history rows of every chapter for one storyId, which
 * is bound to its only placeholder.
 */
package app.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlayingHistoryDeleteByStoryStatement extends SharedSQLiteStatement {

    public PlayingHistoryDeleteByStoryStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM playinghistorydto where storyId = ?";
    }
}
