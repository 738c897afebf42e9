// Stand-in for the Airbridge SDK's co.ab180.airbridge.AirbridgeUser (the registry does not serve the SDK): writes
// the user's fields to the SDK's user storage.
package co.ab180.airbridge

import co.ab180.airbridge.internal.storage.user.UserStorage

class AirbridgeUser internal constructor(private val storage: UserStorage) {
    fun setId(id: String?) {
        storage.userId = id
    }

    fun setEmail(email: String?) {
        storage.email = email
    }

    fun setAlias(key: String, value: String) = storage.setAlias(key, value)
}
