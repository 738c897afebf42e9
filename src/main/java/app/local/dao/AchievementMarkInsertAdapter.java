package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.AchievementMarkDto;

public final class AchievementMarkInsertAdapter extends androidx.room.e_2 {

    public AchievementMarkInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase, kind);
    }

    @Override
    public final String c() {
        // Positions 1 to 5 follow this column list. OR REPLACE overwrites an existing row on a key
        // conflict instead of failing.
        return "INSERT OR REPLACE INTO `AchievementMarkDto` (`achievementId`,`userId`,`storyId`,`read`,`updatedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(z2.f_2 statement, Object entity) {
        AchievementMarkDto achievementMarkDto = (AchievementMarkDto) entity;
        statement.C0(1, (long) achievementMarkDto.getAchievementId());
        statement.C0(2, (long) achievementMarkDto.getUserId());
        statement.C0(3, (long) achievementMarkDto.getStoryId());
        // read is stored as 1 or 0. The query side treats any nonzero value as true.
        statement.C0(4, achievementMarkDto.getRead() ? 1 : 0);
        statement.C0(5, achievementMarkDto.getUpdatedAt());
    }
}
