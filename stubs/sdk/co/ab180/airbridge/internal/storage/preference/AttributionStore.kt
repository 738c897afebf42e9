// Stand-in for the Airbridge SDK's co.ab180.airbridge.internal.storage.preference.AttributionStore (the registry
// does not serve the SDK): the user's fields, aliases and attributes, and the attribution result once fetched.
package co.ab180.airbridge.internal.storage.preference

interface AttributionStore {
    var userId: String?
    var email: String?
    var phone: String?

    fun setAlias(key: String, value: String)
    fun removeAlias(key: String)
    fun clearAlias()
    fun aliases(): Map<String, String>

    fun putStringAttribute(key: String, value: String)
    fun putObjectAttribute(key: String, value: Any)
    fun clearStringAttributes()
    fun clearObjectAttributes()

    fun isAttributionSent(): Boolean
    fun setAttributionSent(sent: Boolean)
    fun hasCachedAttributionData(): Boolean
    fun cachedAttributionData(): Map<String, String>?
    fun saveAttributionData(data: Map<String, String>)

    /** The id under which the server files this install's attribution; made once per install. */
    fun getAttributionToken(): String
}
