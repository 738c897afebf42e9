/*
 * Recovers from DataStore corruption by building replacement data from the caught
 * CorruptionException with the supplied function.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

class FunctionCorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override fun handleCorruption(input: CorruptionException): T = produceNewData(input)
}
