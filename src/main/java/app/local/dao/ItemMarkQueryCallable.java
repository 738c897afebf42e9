package app.local.dao;

import android.database.Cursor;

import com.evnetra.welnezo.data.dto.ItemMarkDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import util.CommonUtils2;

/**
 * Turns each row into an ItemMarkDto. No rows yields an empty list.
 */
public final class ItemMarkQueryCallable implements Callable<List<ItemMarkDto>> {
    public final ItemMarkDaoImpl dao;
    public final androidx.room.q_2 statement;

    public ItemMarkQueryCallable(ItemMarkDaoImpl itemMarkDaoImpl, androidx.room.q_2 query) {
        this.dao = itemMarkDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public List<ItemMarkDto> call() throws Exception {
        // The statement is not released here, so later calls reuse it. Only finalize releases it.
        Cursor queryCursor = CommonUtils2.queryCursor(this.dao.__db, this.statement);
        try {
            int itemKeyIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "itemKey");
            int userIdIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "userId");
            int storyIdIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "storyId");
            int readIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "read");
            int updatedAtIndex = androidx.compose.ui.text.platform.h_2.j(queryCursor, "updatedAt");
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                // A NULL itemKey comes back as null instead of going through getString. read is
                // true for any nonzero value.
                arrayList.add(new ItemMarkDto(queryCursor.isNull(itemKeyIndex) ? null : queryCursor.getString(itemKeyIndex), queryCursor.getInt(userIdIndex), queryCursor.getInt(storyIdIndex), queryCursor.getInt(readIndex) != 0, queryCursor.getLong(updatedAtIndex)));
            }
            return arrayList;
        } finally {
            // Closed even when a row fails to map.
            queryCursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}
