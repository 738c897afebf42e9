package app.local.dao;

import androidx.room.RoomDatabase;

import com.evnetra.welnezo.data.dto.ItemMarkDto;

public final class ItemMarkInsertAdapter extends androidx.room.e_2 {
    public ItemMarkInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase, kind);
    }

    @Override
    public final String c() {
        // Positions 1 to 5 follow this column list. A key conflict overwrites the existing row.
        return "INSERT OR REPLACE INTO `ItemMarkDto` (`itemKey`,`userId`,`storyId`,`read`,`updatedAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(z2.f_2 statement, Object entity) {
        ItemMarkDto itemMarkDto = (ItemMarkDto) entity;
        // itemKey may be null. It gets its own branch so m0 only ever receives a non-null string.
        if (itemMarkDto.getItemKey() == null) {
            statement.Q0(1);
        } else {
            statement.m0(1, itemMarkDto.getItemKey());
        }
        statement.C0(2, (long) itemMarkDto.getUserId());
        statement.C0(3, (long) itemMarkDto.getStoryId());
        // Stored as 1 or 0.
        statement.C0(4, itemMarkDto.getRead() ? 1 : 0);
        statement.C0(5, itemMarkDto.getUpdatedAt());
    }
}
