/*
 * Room database base class exposing four DAO accessors; RoomDatabaseInferf_Impl implements each
 * one by lazily creating and caching a DAO bound to this database.
 */
package com.evnetra.welnezo.data.source.local

import androidx.room.RoomDatabase
import app.local.dao.AchievementMarkDataSource
import app.local.dao.ItemMarkDataSource
import app.local.dao.PlayingHistoryDataSource
import app.local.dao.StoryReadingDataSource

abstract class RoomDatabaseInferf : RoomDatabase() {
  abstract fun playingHistoryDao(): PlayingHistoryDataSource
  abstract fun itemMarkDao(): ItemMarkDataSource
  abstract fun storyReadingDao(): StoryReadingDataSource
  abstract fun achievementMarkDao(): AchievementMarkDataSource
}
