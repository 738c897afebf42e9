package app.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlayingHistoryDeleteByStoryStatement extends SharedSQLiteStatement {

    public PlayingHistoryDeleteByStoryStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        // Removes the rows for every chapter of one story.
        return "DELETE FROM playinghistorydto where storyId = ?";
    }
}
