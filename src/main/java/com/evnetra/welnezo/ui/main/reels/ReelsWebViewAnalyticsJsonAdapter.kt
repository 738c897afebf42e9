/*
 * Converts ReelsWebViewAnalytics to and from a JSON object with Moshi. fromJson reads each key
 * once through the options table, keeps known fields in locals and skips the rest. It then calls
 * the plain constructor when both optional fields appeared, or otherwise a reflected constructor
 * that takes a bit mask marking which parameters use their defaults. The three strings are
 * required and non-null, while vipType and data may be null or absent.
 */
package com.evnetra.welnezo.ui.main.reels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReelsWebViewAnalyticsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelsWebViewAnalytics>() {

    /**
     * selectName returns the index in this list, and the when branches in fromJson match on that
     * index, so the order matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventName",
        "analyticsServiceType",
        "analyticsEventName",
        "vipType",
        "data"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "vipType")

    // ✅ data를 Any? 로 받기 위해 Any::class 사용
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "data")

    /**
     * The reflected defaults constructor is looked up once and cached; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ReelsWebViewAnalytics>? = null

    override fun fromJson(reader: JsonReader): ReelsWebViewAnalytics {
        var eventName: String? = null
        var analyticsServiceType: String? = null
        var analyticsEventName: String? = null
        var vipType: String? = null
        var data: Any? = null

        // Every bit starts set, one per constructor parameter in order, and a set bit means that
        // parameter uses its default. Reading vipType clears bit 3 and reading data clears bit 4;
        // the required fields have no defaults, so their bits are left as is.
        var mask = 0xFFFF_FFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventName", "eventName", reader)
                1 -> analyticsServiceType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "analyticsServiceType",
                        "analyticsServiceType",
                        reader
                    )
                2 -> analyticsEventName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "analyticsEventName",
                        "analyticsEventName",
                        reader
                    )
                3 -> {
                    vipType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_FFF7.toInt()
                }
                4 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_FFEF.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 선택 필드(vipType, data)가 모두 있으면 바로 생성
        if (mask == 0xFFFF_FFE7.toInt()) {
            // Both optional keys were read, so the mask is 0xFFFFFFFF with bits 3 and 4 cleared,
            // which is 0xFFFFFFE7, and no defaults are needed.
            return ReelsWebViewAnalytics(
                eventName = eventName
                    ?: throw Util.missingProperty("eventName", "eventName", reader),
                analyticsServiceType = analyticsServiceType
                    ?: throw Util.missingProperty("analyticsServiceType", "analyticsServiceType", reader),
                analyticsEventName = analyticsEventName
                    ?: throw Util.missingProperty("analyticsEventName", "analyticsEventName", reader),
                vipType = vipType,
                data = data
            )
        }

        // 마스크 기반 생성자 폴백
        val cons = constructorRef ?: ReelsWebViewAnalytics::class.java.getDeclaredConstructor(
            String::class.java,                 // eventName
            String::class.java,                 // analyticsServiceType
            String::class.java,                 // analyticsEventName
            String::class.java,                 // vipType (nullable)
            Any::class.java,                    // data (nullable) – reflection에서는 Any?를 Any::class로 매칭
            Int::class.javaPrimitiveType!!,     // mask
            Util.DEFAULT_CONSTRUCTOR_MARKER,    // DefaultConstructorMarker
        ).also { constructorRef = it }

        // A required field that is still null here had no key at all. For example, with vipType
        // present but data absent, the mask is 0xFFFFFFF7, so data takes its default; the trailing
        // null fills the marker slot.
        return cons.newInstance(
            eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
            analyticsServiceType
                ?: throw Util.missingProperty("analyticsServiceType", "analyticsServiceType", reader),
            analyticsEventName
                ?: throw Util.missingProperty("analyticsEventName", "analyticsEventName", reader),
            vipType, data, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ReelsWebViewAnalytics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For a null vipType or data, JsonWriter omits that pair unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("eventName"); stringAdapter.toJson(writer, value.eventName)
        writer.name("analyticsServiceType"); stringAdapter.toJson(writer, value.analyticsServiceType)
        writer.name("analyticsEventName"); stringAdapter.toJson(writer, value.analyticsEventName)
        writer.name("vipType"); nullableStringAdapter.toJson(writer, value.vipType)
        writer.name("data"); nullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReelsWebViewAnalytics)"
}
