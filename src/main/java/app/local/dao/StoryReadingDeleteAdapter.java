/*
 * Builds a delete of one StoryReadingDto row matched by storyId alone, so the object's other
 * fields have no effect on which row is removed.
 */
package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.StoryReadingDto;

public final class StoryReadingDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<StoryReadingDto> {

    public StoryReadingDeleteAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM `StoryReadingDto` WHERE `storyId` = ?";
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StoryReadingDto storyReadingDto) {
        statement.bindLong(1, (long) storyReadingDto.getStoryId());
    }
}
