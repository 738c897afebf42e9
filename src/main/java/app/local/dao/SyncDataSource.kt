/*
 * Declares a single suspend entry point that runs a sync.
 */
package app.local.dao

interface SyncDataSource {

    suspend fun sync()
}
