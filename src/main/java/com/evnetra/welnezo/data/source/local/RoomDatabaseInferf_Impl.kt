/*
 * Implements the abstract Room database for version 5 of a four-table schema. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates the PlayingHistoryDto,
 * StoryReadingDto, ItemMarkDto and AchievementMarkDto tables, and createInvalidationTracker
 * registers the same tables for change tracking. The delegate's onOpen stores the opened database
 * and starts invalidation tracking before app callbacks run. The four DAO accessors each build one
 * implementation on first use, cache it in a volatile field and pass this database to it.
 * clearAllTables empties all four tables in one transaction, then checkpoints and vacuums the
 * file.
 */
package com.evnetra.welnezo.data.source.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.local.dao.AchievementMarkDaoImpl
import app.local.dao.AchievementMarkDataSource
import app.local.dao.ItemMarkDaoImpl
import app.local.dao.ItemMarkDataSource
import app.local.dao.PlayingHistoryDaoImpl
import app.local.dao.PlayingHistoryDataSource
import app.local.dao.StoryReadingDaoImpl
import app.local.dao.StoryReadingDataSource
import androidx.room.util.dropFtsSyncTriggers
import java.util.Collections

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class RoomDatabaseInferf_Impl : RoomDatabaseInferf() {
  @Volatile
  @JvmField
  public var storyReadingDao: StoryReadingDaoImpl? = null

  @Volatile
  @JvmField
  public var achievementMarkDao: AchievementMarkDaoImpl? = null

  @Volatile
  @JvmField
  public var itemMarkDao: ItemMarkDaoImpl? = null

  @Volatile
  @JvmField
  public var playingHistoryDao: PlayingHistoryDaoImpl? = null

  /**
   * Room calls this when the database is built. The returned helper opens the named file through
   * the configured factory, and its callback decides whether to create, migrate or validate the
   * schema.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(5) {
      // Runs for a fresh file and after a destructive drop; IF NOT EXISTS keeps it harmless when a
      // table is already present.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Composite primary key: the table can hold only one row per storyId and chapterId pair,
        // while one story can have many chapter rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayingHistoryDto` (`storyId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterIndex` INTEGER NOT NULL, `storyName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `lastPlayedBlock` TEXT NOT NULL, `lastPlayedLine` INTEGER NOT NULL, `lastPlayed` TEXT NOT NULL, PRIMARY KEY(`storyId`, `chapterId`))")
        // Keyed by storyId alone, so the table holds at most one row per story whatever its
        // episodeId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoryReadingDto` (`storyId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `storyName` TEXT NOT NULL, `episodeIndex` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `wideImageUrl` TEXT NOT NULL, PRIMARY KEY(`storyId`))")
        // Only itemKey is the key, so a given itemKey appears once regardless of userId or
        // storyId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ItemMarkDto` (`itemKey` TEXT NOT NULL, `userId` INTEGER NOT NULL, `storyId` INTEGER NOT NULL, `read` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`itemKey`))")
        // Same shape as ItemMarkDto, with achievementId as the sole key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AchievementMarkDto` (`achievementId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `storyId` INTEGER NOT NULL, `read` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`achievementId`))")
        // The next statement stores the schema identity hash. RoomOpenHelper checks it against the
        // first hash passed at the end of this delegate, so the two literals must stay identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc9bc4842b15a266179c5058d8733e7f')")
      }

      // Used for destructive fallback: it drops every table, losing all stored data, then tells
      // each registered callback through onDestructiveMigration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `PlayingHistoryDto`")
        db.execSQL("DROP TABLE IF EXISTS `StoryReadingDto`")
        db.execSQL("DROP TABLE IF EXISTS `ItemMarkDto`")
        db.execSQL("DROP TABLE IF EXISTS `AchievementMarkDto`")
        // mCallbacks is null when no callbacks were registered, so it is checked before the loop.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Follows table creation on a new file and forwards the event to each registered callback.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase must be set before internalInitInvalidationTracker works on this database;
        // callbacks therefore see a database whose change tracking is already running.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // Nothing needs to happen before migrations run.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      // Removes any FTS sync triggers left in the database after migrations.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Builds the expected TableInfo for each entity and compares it with TableInfo.read of the
      // live table, in order. The first mismatch returns false with an Expected/Found message, and
      // later tables are not checked; only a full match returns true, letting RoomOpenHelper
      // accept the migrated file.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsPlayingHistoryDto: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        // Column arguments are name, SQL type, notNull, primary key position and default.
        // Positions 1 and 2 give storyId then chapterId, matching PRIMARY KEY(storyId, chapterId),
        // while 0 marks a column outside the key.
        _columnsPlayingHistoryDto.put("storyId", TableInfo.Column("storyId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayingHistoryDto.put("chapterId", TableInfo.Column("chapterId", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayingHistoryDto.put("chapterIndex", TableInfo.Column("chapterIndex", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayingHistoryDto.put("storyName", TableInfo.Column("storyName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayingHistoryDto.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayingHistoryDto.put("lastPlayedBlock", TableInfo.Column("lastPlayedBlock", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayingHistoryDto.put("lastPlayedLine", TableInfo.Column("lastPlayedLine",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayingHistoryDto.put("lastPlayed", TableInfo.Column("lastPlayed", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are declared, so the expected table lists none of either.
        val _foreignKeysPlayingHistoryDto: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPlayingHistoryDto: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPlayingHistoryDto: TableInfo = TableInfo("PlayingHistoryDto",
            _columnsPlayingHistoryDto, _foreignKeysPlayingHistoryDto, _indicesPlayingHistoryDto)
        val _existingPlayingHistoryDto: TableInfo = TableInfo.read(db, "PlayingHistoryDto")
        // equals compares columns, foreign keys and indices. For example, a live lastPlayedLine
        // column that allows NULL would fail here, because notNull is expected to be true.
        if (!_infoPlayingHistoryDto.equals(_existingPlayingHistoryDto)) {
          // trimMargin strips everything up to each bar, so the message reads entity name,
          // Expected: with the expected info, a blank line, then Found: with the live info.
          return RoomOpenHelper.ValidationResult(false, """
              |PlayingHistoryDto(com.evnetra.welnezo.data.dto.PlayingHistoryDto).
              | Expected:
              |""".trimMargin() + _infoPlayingHistoryDto + """

              | Found:
              |""".trimMargin() + _existingPlayingHistoryDto)
        }
        val _columnsStoryReadingDto: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        // storyId is the only key column here (position 1), unlike PlayingHistoryDto, where it
        // shares the key with chapterId.
        _columnsStoryReadingDto.put("storyId", TableInfo.Column("storyId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStoryReadingDto.put("episodeId", TableInfo.Column("episodeId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStoryReadingDto.put("storyName", TableInfo.Column("storyName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStoryReadingDto.put("episodeIndex", TableInfo.Column("episodeIndex", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStoryReadingDto.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStoryReadingDto.put("episodeTitle", TableInfo.Column("episodeTitle", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStoryReadingDto.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStoryReadingDto.put("wideImageUrl", TableInfo.Column("wideImageUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStoryReadingDto: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStoryReadingDto: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStoryReadingDto: TableInfo = TableInfo("StoryReadingDto", _columnsStoryReadingDto,
            _foreignKeysStoryReadingDto, _indicesStoryReadingDto)
        val _existingStoryReadingDto: TableInfo = TableInfo.read(db, "StoryReadingDto")
        if (!_infoStoryReadingDto.equals(_existingStoryReadingDto)) {
          return RoomOpenHelper.ValidationResult(false, """
              |StoryReadingDto(com.evnetra.welnezo.data.dto.StoryReadingDto).
              | Expected:
              |""".trimMargin() + _infoStoryReadingDto + """

              | Found:
              |""".trimMargin() + _existingStoryReadingDto)
        }
        val _columnsItemMarkDto: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        // itemKey is TEXT and the sole key column, matching the ItemMarkDto CREATE statement.
        _columnsItemMarkDto.put("itemKey", TableInfo.Column("itemKey", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItemMarkDto.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItemMarkDto.put("storyId", TableInfo.Column("storyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItemMarkDto.put("read", TableInfo.Column("read", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItemMarkDto.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItemMarkDto: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesItemMarkDto: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoItemMarkDto: TableInfo = TableInfo("ItemMarkDto", _columnsItemMarkDto,
            _foreignKeysItemMarkDto, _indicesItemMarkDto)
        val _existingItemMarkDto: TableInfo = TableInfo.read(db, "ItemMarkDto")
        if (!_infoItemMarkDto.equals(_existingItemMarkDto)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ItemMarkDto(com.evnetra.welnezo.data.dto.ItemMarkDto).
              | Expected:
              |""".trimMargin() + _infoItemMarkDto + """

              | Found:
              |""".trimMargin() + _existingItemMarkDto)
        }
        val _columnsAchievementMarkDto: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsAchievementMarkDto.put("achievementId", TableInfo.Column("achievementId", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievementMarkDto.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievementMarkDto.put("storyId", TableInfo.Column("storyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievementMarkDto.put("read", TableInfo.Column("read", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievementMarkDto.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAchievementMarkDto: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAchievementMarkDto: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAchievementMarkDto: TableInfo = TableInfo("AchievementMarkDto",
            _columnsAchievementMarkDto, _foreignKeysAchievementMarkDto, _indicesAchievementMarkDto)
        // This is the last of the four checks; if it also matches, every table matched and
        // validation succeeds.
        val _existingAchievementMarkDto: TableInfo = TableInfo.read(db, "AchievementMarkDto")
        if (!_infoAchievementMarkDto.equals(_existingAchievementMarkDto)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AchievementMarkDto(com.evnetra.welnezo.data.dto.AchievementMarkDto).
              | Expected:
              |""".trimMargin() + _infoAchievementMarkDto + """

              | Found:
              |""".trimMargin() + _existingAchievementMarkDto)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "dc9bc4842b15a266179c5058d8733e7f", "af8b9ee38efff7ab127a3ed88a3a7a3d")
    // The configured name selects the database file, and the callback above drives creation,
    // upgrade and validation when the helper first opens it.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory comes from the passed configuration, so the SQLite implementation is chosen
    // outside this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Registers the four tables for change notification. With no shadow tables or views, both maps
   * are empty and each name tracks only itself.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlayingHistoryDto",
        "StoryReadingDto", "ItemMarkDto", "AchievementMarkDto")
  }

  public override fun clearAllTables() {
    // Must run off the main thread; assertNotMainThread throws otherwise unless main-thread
    // queries were allowed in the configuration.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All four DELETEs share one transaction. If any one fails, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `PlayingHistoryDto`")
      _db.execSQL("DELETE FROM `StoryReadingDto`")
      _db.execSQL("DELETE FROM `ItemMarkDto`")
      _db.execSQL("DELETE FROM `AchievementMarkDto`")
      super.setTransactionSuccessful()
    } finally {
      // The finally block also runs after a failed delete, so the checkpoint and vacuum are
      // attempted in both cases.
      super.endTransaction()
      // A FULL checkpoint copies write-ahead log pages into the main file. The cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is open, and the freed space is then not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each DAO interface maps to an empty list: none of them needs a type converter, so there are no
   * converters to check against the configuration.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(PlayingHistoryDataSource::class.java, Collections.emptyList())
    _typeConvertersMap.put(StoryReadingDataSource::class.java, Collections.emptyList())
    _typeConvertersMap.put(ItemMarkDataSource::class.java, Collections.emptyList())
    _typeConvertersMap.put(AchievementMarkDataSource::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, so an empty set is returned.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no auto-migrations, so moving between schema versions depends on migrations supplied
   * through DatabaseConfiguration or on the destructive path through dropAllTables.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = listOf()

  /**
   * Double-checked locking: the unlocked read is the fast path once set. The second null check
   * under the lock stops two threads from building separate instances, so each database holds one
   * PlayingHistoryDaoImpl.
   */
  public override fun playingHistoryDao(): PlayingHistoryDataSource {
    if (playingHistoryDao != null) {
      return playingHistoryDao!!
    } else {
      return synchronized(this) {
        if(playingHistoryDao == null) {
          playingHistoryDao = PlayingHistoryDaoImpl(this)
        }
        playingHistoryDao!!
      }
    }
  }

  /**
   * Same locked lazy creation as playingHistoryDao(), caching one ItemMarkDaoImpl.
   */
  public override fun itemMarkDao(): ItemMarkDataSource {
    if (itemMarkDao != null) {
      return itemMarkDao!!
    } else {
      return synchronized(this) {
        if(itemMarkDao == null) {
          itemMarkDao = ItemMarkDaoImpl(this)
        }
        itemMarkDao!!
      }
    }
  }

  /**
   * Same pattern for StoryReadingDaoImpl. Each DAO receives this database, so all of them share
   * its open helper and invalidation tracker.
   */
  public override fun storyReadingDao(): StoryReadingDataSource {
    if (storyReadingDao != null) {
      return storyReadingDao!!
    } else {
      return synchronized(this) {
        if(storyReadingDao == null) {
          storyReadingDao = StoryReadingDaoImpl(this)
        }
        storyReadingDao!!
      }
    }
  }

  /**
   * Same double-checked locking as playingHistoryDao(), yielding one cached AchievementMarkDaoImpl.
   */
  public override fun achievementMarkDao(): AchievementMarkDataSource {
    if (achievementMarkDao != null) {
      return achievementMarkDao!!
    } else {
      return synchronized(this) {
        if(achievementMarkDao == null) {
          achievementMarkDao = AchievementMarkDaoImpl(this)
        }
        achievementMarkDao!!
      }
    }
  }
}
