// Stand-in for the Airbridge SDK's event database (co.ab180.airbridge.internal.storage.database.PreferenceStorage;
// the registry does not serve the SDK): the "event" queue and the per-device "category_record" counts that
// DefaultDeviceInfoProvider reads and writes.
package co.ab180.airbridge.internal.storage.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class PreferenceStorage(context: Context) : SQLiteOpenHelper(context, "co.ab180.airbridge.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE event (uuid TEXT PRIMARY KEY, created_at INTEGER NOT NULL, type INTEGER NOT NULL, body TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE category_record (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id TEXT NOT NULL, " +
                "device_uuid TEXT NOT NULL, count INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
