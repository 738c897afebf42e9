// Stand-in for the Airbridge SDK's user storage (co.ab180.airbridge.internal.storage.user: UserStorage,
// UserStorageImpl; the registry does not serve the SDK): the AttributionStore kept in the app's shared preferences,
// with the device UUID and push token.
package co.ab180.airbridge.internal.storage.user

import android.content.Context
import co.ab180.airbridge.internal.storage.preference.AttributionStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

interface UserStorage : AttributionStore {
    val deviceUuid: String
    var pushToken: String?
    var isDeferredDeeplinkReceived: Boolean

    fun clearUser()
}

internal class UserStorageImpl(context: Context) : UserStorage {
    private val prefs = context.getSharedPreferences("co.ab180.airbridge.user", Context.MODE_PRIVATE)
    private val aliasPrefs = context.getSharedPreferences("co.ab180.airbridge.alias", Context.MODE_PRIVATE)
    private val stringAttributePrefs = context.getSharedPreferences("co.ab180.airbridge.attributes", Context.MODE_PRIVATE)
    private val objectAttributePrefs = context.getSharedPreferences("co.ab180.airbridge.object_attributes", Context.MODE_PRIVATE)

    override var userId: String?
        get() = prefs.getString(USER_ID, null)
        set(value) = prefs.edit().putString(USER_ID, value).apply()

    override var email: String?
        get() = prefs.getString(EMAIL, null)
        set(value) = prefs.edit().putString(EMAIL, value).apply()

    override var phone: String?
        get() = prefs.getString(PHONE, null)
        set(value) = prefs.edit().putString(PHONE, value).apply()

    override var pushToken: String?
        get() = prefs.getString(PUSH_TOKEN, null)
        set(value) = prefs.edit().putString(PUSH_TOKEN, value).apply()

    override var isDeferredDeeplinkReceived: Boolean
        get() = prefs.getBoolean(DEFERRED_DEEPLINK_RECEIVED, false)
        set(value) = prefs.edit().putBoolean(DEFERRED_DEEPLINK_RECEIVED, value).apply()

    override val deviceUuid: String
        get() = createdOnce(DEVICE_UUID)

    override fun setAlias(key: String, value: String) = aliasPrefs.edit().putString(key, value).apply()

    override fun removeAlias(key: String) = aliasPrefs.edit().remove(key).apply()

    override fun clearAlias() = aliasPrefs.edit().clear().apply()

    override fun aliases(): Map<String, String> =
        aliasPrefs.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()

    override fun putStringAttribute(key: String, value: String) =
        stringAttributePrefs.edit().putString(key, value).apply()

    override fun putObjectAttribute(key: String, value: Any) =
        objectAttributePrefs.edit().putString(key, Gson().toJson(value)).apply()

    override fun clearStringAttributes() = stringAttributePrefs.edit().clear().apply()

    override fun clearObjectAttributes() = objectAttributePrefs.edit().clear().apply()

    override fun clearUser() {
        prefs.edit().remove(USER_ID).remove(EMAIL).remove(PHONE).apply()
        clearAlias()
        clearStringAttributes()
        clearObjectAttributes()
    }

    override fun isAttributionSent(): Boolean = prefs.getBoolean(ATTRIBUTION_SENT, false)

    override fun setAttributionSent(sent: Boolean) = prefs.edit().putBoolean(ATTRIBUTION_SENT, sent).apply()

    override fun hasCachedAttributionData(): Boolean = prefs.contains(ATTRIBUTION_DATA)

    override fun cachedAttributionData(): Map<String, String>? = prefs.getString(ATTRIBUTION_DATA, null)?.let {
        Gson().fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
    }

    override fun saveAttributionData(data: Map<String, String>) =
        prefs.edit().putString(ATTRIBUTION_DATA, Gson().toJson(data)).apply()

    override fun getAttributionToken(): String = createdOnce(ATTRIBUTION_TOKEN)

    @Synchronized
    private fun createdOnce(key: String): String =
        prefs.getString(key, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(key, it).apply() }

    private companion object {
        const val USER_ID = "user_id"
        const val EMAIL = "email"
        const val PHONE = "phone"
        const val PUSH_TOKEN = "push_token"
        const val DEVICE_UUID = "device_uuid"
        const val ATTRIBUTION_TOKEN = "attribution_token"
        const val ATTRIBUTION_SENT = "attribution_sent"
        const val ATTRIBUTION_DATA = "attribution_data"
        const val DEFERRED_DEEPLINK_RECEIVED = "deferred_deeplink_received"
    }
}
