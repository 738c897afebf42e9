/*
 * Binds a PlayingHistoryDto into an INSERT OR REPLACE on PlayingHistoryDto, placing each field at
 * the position of its column in the listed order. Integer fields are bound directly. The four text
 * fields each go through a null check, so a missing value is stored as SQL NULL.
 */
package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.PlayingHistoryDto;

public final class PlayingHistoryInsertAdapter extends androidx.room.EntityInsertionAdapter<PlayingHistoryDto> {

    public PlayingHistoryInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `PlayingHistoryDto` (`storyId`,`chapterId`,`chapterIndex`,`storyName`,`imageUrl`,`lastPlayedBlock`,`lastPlayedLine`,`lastPlayed`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PlayingHistoryDto playingHistoryDto) {
        statement.bindLong(1, (long) playingHistoryDto.getStoryId());
        statement.bindLong(2, (long) playingHistoryDto.getChapterId());
        statement.bindLong(3, (long) playingHistoryDto.getChapterIndex());
        // Each nullable string is checked before binding so that bindString only ever gets a
        // non-null value. storyName, imageUrl, lastPlayedBlock and lastPlayed all follow this
        // pattern.
        if (playingHistoryDto.getStoryName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, playingHistoryDto.getStoryName());
        }
        if (playingHistoryDto.getImageUrl() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, playingHistoryDto.getImageUrl());
        }
        if (playingHistoryDto.getLastPlayedBlock() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, playingHistoryDto.getLastPlayedBlock());
        }
        // lastPlayedLine sits between two text columns and is bound as a plain integer with no
        // null handling.
        statement.bindLong(7, (long) playingHistoryDto.getLastPlayedLine());
        if (playingHistoryDto.getLastPlayed() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, playingHistoryDto.getLastPlayed());
        }
    }
}
