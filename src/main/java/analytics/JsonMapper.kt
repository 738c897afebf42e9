/*
 * Converts a JSON object string into nested Kotlin maps and lists. It recurses into child objects,
 * including objects inside arrays, by turning each back into a string and parsing it again.
 * Malformed input is reported to Crashlytics rather than thrown, so callers get whatever entries
 * were read before the failure.
 */
package analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONArray
import org.json.JSONObject

object JsonMapper {

    fun toMap(json: String?): LinkedHashMap<String, Any?>? {
        // Null input is the only case that yields null; any non-null string yields a map, which
        // may be empty.
        if (json == null) return null

        val map: LinkedHashMap<String, Any?> = linkedMapOf()
        try {
            val objectMapper = JSONObject(json)
            val keysItr: Iterator<String> = objectMapper.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                val value: Any = objectMapper[key]
                // For example, {"a":1,"b":[{"c":true},2]} becomes {a=1, b=[{c=true}, 2]}. Values
                // of any other type are stored as their string form, so JSON null becomes the
                // string "null".
                when (value) {
                    is String -> map[key] = value
                    is Int -> map[key] = value
                    is Long -> map[key] = value
                    is Boolean -> map[key] = value
                    is Float -> map[key] = value
                    is Double -> map[key] = value
                    is JSONObject -> map[key] = toMap(value.toString())
                    is JSONArray -> {
                        // Object elements are parsed as maps; other elements are kept as they are.
                        val jsonArray = JSONArray(value.toString())
                        val childList: MutableList<Any> = mutableListOf()
                        for (i in 0 until jsonArray.length()) {
                            val element = jsonArray.get(i)
                            if (element is JSONObject) {
                                toMap(element.toString())?.let { childList.add(it) }
                            } else {
                                childList.add(element)
                            }
                        }
                        map[key] = childList
                    }
                    else -> map[key] = value.toString()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return map
    }
}
