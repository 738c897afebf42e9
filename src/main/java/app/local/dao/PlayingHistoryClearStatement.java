/*
 * Holds the reusable statement that deletes every row of playinghistorydto, which the suspending
 * history clear uses.
 */
package app.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlayingHistoryClearStatement extends SharedSQLiteStatement {
    public PlayingHistoryClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM playinghistorydto";
    }
}
