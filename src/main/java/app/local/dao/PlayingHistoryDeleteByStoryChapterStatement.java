/*
 * Provides the shared delete for one chapter of one story's history, with storyId bound to the
 * first placeholder and chapterId to the second.
 */
package app.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlayingHistoryDeleteByStoryChapterStatement extends SharedSQLiteStatement {

    public PlayingHistoryDeleteByStoryChapterStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM playinghistorydto where storyId = ? and chapterId = ?";
    }
}
