/*
 * Turns an AchievementMarkDto into one INSERT OR REPLACE row, so writing a mark that conflicts
 * with an existing key replaces the old row instead of failing.
 */
package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.AchievementMarkDto;

public final class AchievementMarkInsertAdapter extends androidx.room.EntityInsertionAdapter<AchievementMarkDto> {

    public AchievementMarkInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `AchievementMarkDto` (`achievementId`,`userId`,`storyId`,`read`,`updatedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AchievementMarkDto achievementMarkDto) {
        statement.bindLong(1, (long) achievementMarkDto.getAchievementId());
        statement.bindLong(2, (long) achievementMarkDto.getUserId());
        statement.bindLong(3, (long) achievementMarkDto.getStoryId());
        // The boolean read flag is stored as an integer, true as 1 and false as 0, which are the
        // values the unread query and the update statement compare against.
        statement.bindLong(4, achievementMarkDto.getRead() ? 1 : 0);
        statement.bindLong(5, achievementMarkDto.getUpdatedAt());
    }
}
