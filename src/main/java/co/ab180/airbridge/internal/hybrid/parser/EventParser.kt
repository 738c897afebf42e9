/*
 * Turns a JSON string from the web bridge into an Event. The constructor parses the string once
 * into a map with String keys and falls back to an empty map on any exception. toEvent then reads
 * the category and optional fields from that map. Because parsing never throws, a bad payload
 * shows up only as a null from toEvent.
 */
package co.ab180.airbridge.internal.hybrid.parser

import co.ab180.airbridge.event.Event
import co.ab180.airbridge.internal.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

internal class EventParser(jsonString: String) {

    private lateinit var map: Map<String, Any?>

    init {
        try {
            val gson = Gson()
            val mapType = object : TypeToken<Map<String?, Any?>?>() {}.getType()
            val rawMap = gson.fromJson<Map<*, *>>(jsonString, mapType)
            // Entries whose key is not a String are dropped; null values are kept, so containsKey
            // in populate still sees those keys.
            map = rawMap.mapNotNull { (key, value) ->
                when (key) {
                    is String -> key to value
                    else -> null
                }
            }.toMap()
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged and treated as an empty payload.
            Logger.error(e, "Unexpected exception emitted in hybrid app event parser")
            map = emptyMap()
        } catch (e: Exception) {
            map = emptyMap()
        }
    }

    /**
     * Returns null unless category is a String: {"category": 5} gives null, while {"category":
     * "a"} gives an Event for a with the remaining fields filled by populate.
     */
    fun toEvent(): Event? =
        (map[CATEGORY_KEY] as? String)?.let { category -> Event(category).also { populate(it) } }

    private fun populate(event: Event) {
        // A field is assigned only when its key is present; a present key with the wrong type
        // assigns null, so {"label": 3} leaves the label null.
        if (map.containsKey(ACTION_KEY)) {
            event.action = map[ACTION_KEY] as? String
        }
        if (map.containsKey(LABEL_KEY)) {
            event.label = map[LABEL_KEY] as? String
        }
        if (map.containsKey(VALUE_KEY)) {
            // Gson's default mapping of untyped JSON numbers produces Double, so "value": 3
            // arrives as 3.0.
            event.value = map[VALUE_KEY] as? Number
        }
        if (map.containsKey(CUSTOM_ATTRIBUTES_KEY)) {
            // Entries with non-String keys or null values are dropped, and a value that is not a
            // JSON object makes the whole attribute map null.
            event.customAttributes = (map[CUSTOM_ATTRIBUTES_KEY] as? Map<*, *>)
                ?.mapNotNull { (key, value) ->
                    if (key is String && value != null) {
                        key to value
                    } else {
                        null
                    }
                }?.toMap()?.toMutableMap()
        }
        if (map.containsKey(SEMANTIC_ATTRIBUTES_KEY)) {
            event.semanticAttributes = (map[SEMANTIC_ATTRIBUTES_KEY] as? Map<*, *>)
                ?.mapNotNull { (key, value) ->
                    if (key is String && value != null) {
                        key to value
                    } else {
                        null
                    }
                }?.toMap()?.toMutableMap()
        }
    }

    companion object {
        private const val CATEGORY_KEY = "category"
        private const val ACTION_KEY = "action"
        private const val LABEL_KEY = "label"
        private const val VALUE_KEY = "value"
        private const val CUSTOM_ATTRIBUTES_KEY = "custom_attributes"
        private const val SEMANTIC_ATTRIBUTES_KEY = "semantic_attributes"
    }
}
