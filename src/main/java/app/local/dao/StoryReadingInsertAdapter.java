package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.StoryReadingDto;

public final class StoryReadingInsertAdapter extends androidx.room.e_2 {

    public StoryReadingInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase, kind);
    }

    @Override
    public final String c() {
        // Eight positions in this column order. A key conflict replaces the existing row.
        return "INSERT OR REPLACE INTO `StoryReadingDto` (`storyId`,`episodeId`,`storyName`,`episodeIndex`,`imageUrl`,`episodeTitle`,`updatedAt`,`wideImageUrl`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(z2.f_2 statement, Object entity) {
        StoryReadingDto storyReadingDto = (StoryReadingDto) entity;
        statement.C0(1, (long) storyReadingDto.getStoryId());
        statement.C0(2, (long) storyReadingDto.getEpisodeId());
        // storyName, imageUrl, episodeTitle and wideImageUrl are nullable text. Each null goes
        // through Q0 instead of m0.
        if (storyReadingDto.getStoryName() == null) {
            statement.Q0(3);
        } else {
            statement.m0(3, storyReadingDto.getStoryName());
        }
        statement.C0(4, (long) storyReadingDto.getEpisodeIndex());
        if (storyReadingDto.getImageUrl() == null) {
            statement.Q0(5);
        } else {
            statement.m0(5, storyReadingDto.getImageUrl());
        }
        if (storyReadingDto.getEpisodeTitle() == null) {
            statement.Q0(6);
        } else {
            statement.m0(6, storyReadingDto.getEpisodeTitle());
        }
        // updatedAt is bound as a long with no narrowing.
        statement.C0(7, storyReadingDto.getUpdatedAt());
        // wideImageUrl comes last at position 8, after updatedAt.
        if (storyReadingDto.getWideImageUrl() == null) {
            statement.Q0(8);
        } else {
            statement.m0(8, storyReadingDto.getWideImageUrl());
        }
    }
}
