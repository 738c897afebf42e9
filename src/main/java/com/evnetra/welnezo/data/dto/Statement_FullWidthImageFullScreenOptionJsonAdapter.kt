/*
 * Converts Statement.FullWidthImageFullScreenOption to and from a JSON object with Moshi. Each key
 * is read through a per-type adapter built once in the constructor, and toJson writes all seven
 * properties back in a fixed order. While reading, fromJson records in a bitmask which of the
 * first three keys were present. If all three appear, it calls the normal constructor. Otherwise
 * it calls the Kotlin defaults constructor, found once by reflection and cached in constructorRef,
 * so the class's own defaults fill in the missing ones. The last four keys are required and
 * non-null, so a null or an absent key throws.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Statement_FullWidthImageFullScreenOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.FullWidthImageFullScreenOption>() {
    /**
     * The order of these names sets the indexes that selectName returns, and the when branches in
     * fromJson match those indexes. Inserting or reordering a key means renumbering both the
     * branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fullScreenImageLink", "width", "height", "fillMethod",
        "showTransition", "hideTransition", "duration"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fullScreenImageLink")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fillMethod")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "duration")

    @Volatile
    private var constructorRef: Constructor<Statement.FullWidthImageFullScreenOption>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Statement.FullWidthImageFullScreenOption)"

    override fun fromJson(reader: JsonReader): Statement.FullWidthImageFullScreenOption {
        var fullScreenImageLink: String? = null
        var width: Int? = null
        var height: Int? = null
        var fillMethod: String? = null
        var showTransition: String? = null
        var hideTransition: String? = null
        var duration: Long? = null
        // Starts with every bit set. Bits 0, 1 and 2 stand for fullScreenImageLink, width and
        // height and are cleared when that key is read. A bit still set tells the defaults
        // constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fullScreenImageLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // An explicit JSON null is stored as null and still clears bit 1. That null is
                    // passed on, so the default is not used.
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    fillMethod = stringAdapter.fromJson(reader)
                    // JSON null is rejected here for this required property. A missing key is
                    // caught later by missingProperty.
                    if (fillMethod == null) {
                        throw Util.unexpectedNull("fillMethod", "fillMethod", reader)
                    }
                }
                4 -> {
                    showTransition = stringAdapter.fromJson(reader)
                    if (showTransition == null) {
                        throw Util.unexpectedNull("showTransition", "showTransition", reader)
                    }
                }
                5 -> {
                    hideTransition = stringAdapter.fromJson(reader)
                    if (hideTransition == null) {
                        throw Util.unexpectedNull("hideTransition", "hideTransition", reader)
                    }
                }
                6 -> {
                    duration = longAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared, meaning all three defaulted keys were seen.
        // For example, reading only width leaves 0xFFFFFFFD, with bits 0 and 2 still set. The
        // reflective branch then applies defaults to fullScreenImageLink and height.
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Statement.FullWidthImageFullScreenOption(
                fullScreenImageLink,
                width,
                height,
                fillMethod ?: throw Util.missingProperty("fillMethod", "fillMethod", reader),
                showTransition ?: throw Util.missingProperty("showTransition", "showTransition", reader),
                hideTransition ?: throw Util.missingProperty("hideTransition", "hideTransition", reader),
                duration ?: throw Util.missingProperty("duration", "duration", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Statement.FullWidthImageFullScreenOption> =
                this.constructorRef ?:
                Statement.FullWidthImageFullScreenOption::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The arguments mirror the parameter types looked up above: the seven properties, the
            // mask as an Int, then null for the marker. Constructor.newInstance unboxes duration
            // and the mask for their primitive parameters.
            return localConstructor.newInstance(
                fullScreenImageLink,
                width,
                height,
                fillMethod ?: throw Util.missingProperty("fillMethod", "fillMethod", reader),
                showTransition ?: throw Util.missingProperty("showTransition", "showTransition", reader),
                hideTransition ?: throw Util.missingProperty("hideTransition", "hideTransition", reader),
                duration ?: throw Util.missingProperty("duration", "duration", reader),
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null root value is refused, and only a nullSafe() wrapper handles one. Every property is
     * handed to its adapter even when null. Whether a null is actually emitted depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.FullWidthImageFullScreenOption?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("fullScreenImageLink")
        nullableStringAdapter.toJson(writer, value_.fullScreenImageLink)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("fillMethod")
        stringAdapter.toJson(writer, value_.fillMethod)
        writer.name("showTransition")
        stringAdapter.toJson(writer, value_.showTransition)
        writer.name("hideTransition")
        stringAdapter.toJson(writer, value_.hideTransition)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
