/*
 * Rethrows the same CorruptionException, so DataStore reads fail instead of replacing corrupt
 * data.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    @Throws(CorruptionException::class)
    override fun handleCorruption(input: CorruptionException): T {
        throw input
    }
}
