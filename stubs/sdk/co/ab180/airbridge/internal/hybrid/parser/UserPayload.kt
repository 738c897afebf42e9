// Stand-in for the Airbridge SDK's co.ab180.airbridge.internal.hybrid.parser.UserPayload (the registry does not serve
// the SDK): the user a web page sets through the JavaScript bridge. Bad JSON gives an empty payload.
package co.ab180.airbridge.internal.hybrid.parser

import co.ab180.airbridge.internal.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

internal class UserPayload(jsonString: String) {
    private val map: Map<String, Any?> = try {
        Gson().fromJson<Map<String, Any?>>(jsonString, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
    } catch (e: JsonSyntaxException) {
        Logger.error(e, "Unexpected exception emitted in hybrid app user parser")
        emptyMap()
    }

    fun hasUserId() = map.containsKey(ID_KEY)
    fun hasEmail() = map.containsKey(EMAIL_KEY)
    fun hasPhone() = map.containsKey(PHONE_KEY)
    fun hasStringAttributes() = map.containsKey(ATTRIBUTES_KEY)
    fun hasObjectAttributes() = map.containsKey(ATTRIBUTES_KEY)

    fun userId() = map[ID_KEY] as String?
    fun email() = map[EMAIL_KEY] as String?
    fun phone() = map[PHONE_KEY] as String?

    /** The attributes whose values are strings. */
    fun stringAttributes(): Map<String, String>? = attributes()?.mapNotNull { (key, value) ->
        if (value is String) key to value else null
    }?.toMap()

    /** The attributes whose values are anything but strings. */
    fun objectAttributes(): Map<String, Any>? = attributes()?.mapNotNull { (key, value) ->
        if (value != null && value !is String) key to value else null
    }?.toMap()

    private fun attributes(): Map<String, Any?>? =
        (map[ATTRIBUTES_KEY] as Map<*, *>?)?.mapNotNull { (key, value) -> (key as? String)?.let { it to value } }?.toMap()

    private companion object {
        const val ID_KEY = "id"
        const val EMAIL_KEY = "email"
        const val PHONE_KEY = "phone"
        const val ATTRIBUTES_KEY = "attributes"
    }
}
