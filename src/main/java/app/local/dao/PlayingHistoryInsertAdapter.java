package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.PlayingHistoryDto;

public final class PlayingHistoryInsertAdapter extends androidx.room.e_2 {

    public PlayingHistoryInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase, kind);
    }

    @Override
    public final String c() {
        // Eight positions in this column order. A key conflict replaces the existing row.
        return "INSERT OR REPLACE INTO `PlayingHistoryDto` (`storyId`,`chapterId`,`chapterIndex`,`storyName`,`imageUrl`,`lastPlayedBlock`,`lastPlayedLine`,`lastPlayed`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(z2.f_2 statement, Object entity) {
        PlayingHistoryDto playingHistoryDto = (PlayingHistoryDto) entity;
        statement.C0(1, (long) playingHistoryDto.getStoryId());
        statement.C0(2, (long) playingHistoryDto.getChapterId());
        statement.C0(3, (long) playingHistoryDto.getChapterIndex());
        // storyName, imageUrl, lastPlayedBlock and lastPlayed are nullable text and each gets a
        // null branch. The four int columns never do.
        if (playingHistoryDto.getStoryName() == null) {
            statement.Q0(4);
        } else {
            statement.m0(4, playingHistoryDto.getStoryName());
        }
        if (playingHistoryDto.getImageUrl() == null) {
            statement.Q0(5);
        } else {
            statement.m0(5, playingHistoryDto.getImageUrl());
        }
        if (playingHistoryDto.getLastPlayedBlock() == null) {
            statement.Q0(6);
        } else {
            statement.m0(6, playingHistoryDto.getLastPlayedBlock());
        }
        // lastPlayedLine is an int at position 7, between two text columns.
        statement.C0(7, (long) playingHistoryDto.getLastPlayedLine());
        // lastPlayed is stored as text, not as a number.
        if (playingHistoryDto.getLastPlayed() == null) {
            statement.Q0(8);
        } else {
            statement.m0(8, playingHistoryDto.getLastPlayed());
        }
    }
}
