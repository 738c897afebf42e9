package app.local.dao;

import androidx.room.RoomDatabase;

public final class StoryReadingDeleteAdapter extends androidx.room.e_2 {

    public StoryReadingDeleteAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase, kind);
    }

    @Override
    public final String c() {
        // One placeholder, so this deletes by storyId alone, across all episodes.
        return "DELETE FROM `StoryReadingDto` WHERE `storyId` = ?";
    }
}
