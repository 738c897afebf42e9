/*
 * A suspending call that clears all stored story readings.
 */
package app.local.dao

interface StoryReadingDataSource {
    suspend fun clearStoryReadings()
}
