/*
 * Pairs a value with an integer tag, and each secondary constructor fixes the tag for the kind of
 * value it stores. toString switches on that tag, while getFloatValue treats the value as a
 * two-level map.
 */
package app.util2

import android.content.Context
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import java.util.LinkedHashMap

class TaggedValue(var value: Any?, private val tag: Int) {

    constructor(decimalPrecission: Int) : this(
        null,
        7
    ) {
        // Capacity for 8 entries at the default load factor.
        var capacity = (8 / 0.75F + 1.0F).toInt()
        // 8 / 0.75 + 1 is 11.67, which truncates to 11, so eight entries fit before a resize.
        value = LinkedHashMap<Any, Any>(capacity)
    }

    override fun toString(): String {
        // Only tags 8 and 11 print the value itself, and tag 11 requires that value to be a
        // String.
        return when (tag) {
            8 -> value.toString()
            11 -> value as String
            else -> super.toString()
        }
    }

    /**
     * Looks up placementName, then note, and returns the first float of that array, so [1.5, 2.0]
     * gives 1.5. A missing key, a null array or an empty array gives NaN.
     */
    fun getFloatValue(placementName: Any?, note: String): Float {
        val keys: HashMap<Any?, HashMap<String, FloatArray>> =
            value as HashMap<Any?, HashMap<String, FloatArray>>

        if (keys.containsKey(placementName)) {
            val pitches = keys[placementName]
            if (pitches != null && pitches.containsKey(note)) {
                val notes = pitches[note]
                if (notes != null) {
                    if (notes.size > 0) return notes[0].toFloat()
                } else return Float.NaN
            }
        } else {
            return Float.NaN;
        }
        return Float.NaN;
    }

    constructor(securePreferenceService: SecurePreferenceService) : this(securePreferenceService, 9)

    constructor(text: String) : this(text, 11)

    constructor(source: Any?) : this(null, 4)

    constructor() : this(HashMap<Any?, Any?>(), 0)

    constructor(
        context: AppLovinSdk,
        adSize: AppLovinAdSize,
        activity: Context
    ) : this(AppLovinAdView(context, adSize, activity), 2)
}
