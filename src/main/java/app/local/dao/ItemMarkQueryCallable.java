/*
 * Maps each row of the bound unread item-marks query into an ItemMarkDto, and the Flow invokes it
 * again each time itemmarkdto changes. It holds the RoomSQLiteQuery for its whole lifetime and
 * releases it only in finalize, because every run reuses the same bound userId.
 */
package app.local.dao;

import android.database.Cursor;

import com.evnetra.welnezo.data.dto.ItemMarkDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class ItemMarkQueryCallable implements Callable<List<ItemMarkDto>> {
    public final ItemMarkDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public ItemMarkQueryCallable(ItemMarkDaoImpl itemMarkDaoImpl, androidx.room.RoomSQLiteQuery query) {
        this.dao = itemMarkDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public List<ItemMarkDto> call() throws Exception {
        Cursor queryCursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "itemKey");
            int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "userId");
            int storyIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "storyId");
            int readIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "read");
            int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(queryCursor, "updatedAt");
            // The list is presized to the row count. An empty result gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                // itemKey is checked with isNull before getString, so a stored null comes back as
                // null. read is true for any nonzero value.
                arrayList.add(new ItemMarkDto(queryCursor.isNull(itemKeyIndex) ? null : queryCursor.getString(itemKeyIndex), queryCursor.getInt(userIdIndex), queryCursor.getInt(storyIdIndex), queryCursor.getInt(readIndex) != 0, queryCursor.getLong(updatedAtIndex)));
            }
            return arrayList;
        } finally {
            queryCursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}
