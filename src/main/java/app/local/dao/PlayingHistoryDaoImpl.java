package app.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.PlayingHistoryDto;
import com.evnetra.welnezo.data.source.local.RoomDatabaseInferf;

import java.util.concurrent.Callable;

import util.CommonUtils2;

/**
 * clearHistory takes a continuation and wraps its work in a Callable. The other methods do their
 * work directly on the calling thread.
 */
public final class PlayingHistoryDaoImpl implements PlayingHistoryDataSource {

    public final RoomDatabase __db;
    public final PlayingHistoryDeleteByStoryStatement __preparedStmtOfDeleteByStory;
    public final PlayingHistoryDeleteByStoryChapterStatement __preparedStmtOfDeleteByStoryChapter;
    public final PlayingHistoryClearStatement clearStatement;
    public final PlayingHistoryInsertAdapter insertAdapter;

    public PlayingHistoryDaoImpl(RoomDatabaseInferf roomDatabaseInferf) {
        this.__db = roomDatabaseInferf;
        this.insertAdapter = new PlayingHistoryInsertAdapter(roomDatabaseInferf, 1);
        this.__preparedStmtOfDeleteByStoryChapter = new PlayingHistoryDeleteByStoryChapterStatement(roomDatabaseInferf);
        this.__preparedStmtOfDeleteByStory = new PlayingHistoryDeleteByStoryStatement(roomDatabaseInferf);
        this.clearStatement = new PlayingHistoryClearStatement(roomDatabaseInferf);
    }

    @Override
    public Object clearHistory(kotlin.coroutines.c_2<? super oi.p_2> continuation) {
        return androidx.room.b_2.c(this.__db, new Callable<oi.p_2>() {
            @Override
            public oi.p_2 call() throws Exception {
                // The statement from a() goes back through d() in finally, after j(), even if L()
                // throws.
                z2.f_2 statement = PlayingHistoryDaoImpl.this.clearStatement.a();
                PlayingHistoryDaoImpl.this.__db.c();
                try {
                    statement.L();
                    PlayingHistoryDaoImpl.this.__db.n();
                    return oi.p_2.a;
                } finally {
                    PlayingHistoryDaoImpl.this.__db.j();
                    PlayingHistoryDaoImpl.this.clearStatement.d(statement);
                }
            }
        }, continuation);
    }

    @Override
    public PlayingHistoryDto findHistory(int storyId, int chapterId) {
        PlayingHistoryDto playingHistoryDto;
        androidx.room.q_2 query = androidx.room.q_2.e(2, "SELECT * from playinghistorydto where storyId = ? and chapterId = ? LIMIT 1");
        query.C0(1, (long) storyId);
        query.C0(2, (long) chapterId);
        this.__db.b();
        Cursor queryCursor = CommonUtils2.queryCursor(this.__db, query);
        try {
            int storyIdIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "storyId");
            int chapterIdIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "chapterId");
            int chapterIndexIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "chapterIndex");
            int storyNameIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "storyName");
            int imageUrlIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "imageUrl");
            int lastPlayedBlockIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "lastPlayedBlock");
            int lastPlayedLineIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "lastPlayedLine");
            int lastPlayedIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "lastPlayed");
            if (queryCursor.moveToFirst()) {
                // Text columns go through isNull so that SQL NULL becomes null.
                playingHistoryDto = new PlayingHistoryDto(queryCursor.getInt(storyIdIndex), queryCursor.getInt(chapterIdIndex), queryCursor.getInt(chapterIndexIndex), queryCursor.isNull(storyNameIndex) ? null : queryCursor.getString(storyNameIndex), queryCursor.isNull(imageUrlIndex) ? null : queryCursor.getString(imageUrlIndex), queryCursor.isNull(lastPlayedBlockIndex) ? null : queryCursor.getString(lastPlayedBlockIndex), queryCursor.getInt(lastPlayedLineIndex), queryCursor.isNull(lastPlayedIndex) ? null : queryCursor.getString(lastPlayedIndex));
            } else {
                playingHistoryDto = null;
            }
        } finally {
            queryCursor.close();
            // Unlike the flow callables, the query is released here because nothing holds it after
            // this method returns.
            query.release();
        }
        return playingHistoryDto;
    }

    @Override
    public void saveHistory(PlayingHistoryDto playingHistoryDto) {
        // b() comes before c() in every synchronous method here. clearHistory does not call it.
        this.__db.b();
        this.__db.c();
        try {
            this.insertAdapter.f(playingHistoryDto);
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void deleteChapterHistory(int storyId, int chapterId) {
        this.__db.b();
        z2.f_2 statement = this.__preparedStmtOfDeleteByStoryChapter.a();
        statement.C0(1, (long) storyId);
        statement.C0(2, (long) chapterId);
        this.__db.c();
        try {
            statement.L();
            this.__db.n();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteByStoryChapter.d(statement);
        }
    }

    @Override
    public void deleteHistory(int storyId) {
        this.__db.b();
        z2.f_2 statement = this.__preparedStmtOfDeleteByStory.a();
        statement.C0(1, (long) storyId);
        this.__db.c();
        try {
            statement.L();
            this.__db.n();
        } finally {
            this.__db.j();
            // Handed back on every path, after j().
            this.__preparedStmtOfDeleteByStory.d(statement);
        }
    }
}
