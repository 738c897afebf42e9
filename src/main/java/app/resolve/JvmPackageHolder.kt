/*
 * Implements SamConversionResolver with a resolvers field that starts out null.
 */
package app.resolve

import storage.StorageManager

class JvmPackageHolder(
    storageManager: StorageManager,
    samWithReceiverResolvers: List<@JvmSuppressWildcards Any>
) : SamConversionResolver {

    @JvmField
    var resolvers: Iterable<Any>? = null

    init {
        // The created cache is not kept.
        storageManager.createCache()
    }
}
