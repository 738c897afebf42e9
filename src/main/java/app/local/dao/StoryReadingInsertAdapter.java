/*
 * Binds a StoryReadingDto to an INSERT OR REPLACE on StoryReadingDto, so a row that conflicts with
 * an existing key is replaced. Fields are placed by position in this order: the ids, name, index,
 * image, title, timestamp and then the wide image, matching the column list in createQuery.
 */
package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.StoryReadingDto;

public final class StoryReadingInsertAdapter extends androidx.room.EntityInsertionAdapter<StoryReadingDto> {

    public StoryReadingInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `StoryReadingDto` (`storyId`,`episodeId`,`storyName`,`episodeIndex`,`imageUrl`,`episodeTitle`,`updatedAt`,`wideImageUrl`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StoryReadingDto storyReadingDto) {
        // storyId and episodeId are int values widened to long for bindLong, and episodeIndex at
        // position 4 is widened the same way.
        statement.bindLong(1, (long) storyReadingDto.getStoryId());
        statement.bindLong(2, (long) storyReadingDto.getEpisodeId());
        // storyName, imageUrl, episodeTitle and wideImageUrl are nullable text. Each null goes
        // through bindNull instead of bindString.
        if (storyReadingDto.getStoryName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, storyReadingDto.getStoryName());
        }
        statement.bindLong(4, (long) storyReadingDto.getEpisodeIndex());
        if (storyReadingDto.getImageUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, storyReadingDto.getImageUrl());
        }
        if (storyReadingDto.getEpisodeTitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, storyReadingDto.getEpisodeTitle());
        }
        // updatedAt is bound as a long directly, without the cast the int fields need.
        statement.bindLong(7, storyReadingDto.getUpdatedAt());
        if (storyReadingDto.getWideImageUrl() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, storyReadingDto.getWideImageUrl());
        }
    }
}
