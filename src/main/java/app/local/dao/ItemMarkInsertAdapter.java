/*
 * Binds an ItemMarkDto to an INSERT OR REPLACE into ItemMarkDto, so a mark that conflicts with an
 * existing key replaces that row. Columns are bound by position in the order listed in
 * createQuery.
 */
package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.ItemMarkDto;

public final class ItemMarkInsertAdapter extends androidx.room.EntityInsertionAdapter<ItemMarkDto> {
    public ItemMarkInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `ItemMarkDto` (`itemKey`,`userId`,`storyId`,`read`,`updatedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ItemMarkDto itemMarkDto) {
        // itemKey may be null. It gets its own branch so bindString only ever receives a non-null string.
        if (itemMarkDto.getItemKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, itemMarkDto.getItemKey());
        }
        statement.bindLong(2, (long) itemMarkDto.getUserId());
        statement.bindLong(3, (long) itemMarkDto.getStoryId());
        // read is written as 1 or 0, the values that the read = 0 filter and the update to read =
        // 1 depend on.
        statement.bindLong(4, itemMarkDto.getRead() ? 1 : 0);
        statement.bindLong(5, itemMarkDto.getUpdatedAt());
    }
}
