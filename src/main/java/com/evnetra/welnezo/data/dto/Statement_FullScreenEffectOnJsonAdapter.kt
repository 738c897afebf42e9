/*
 * Converts Statement.FullScreenEffectOn to and from a JSON object of ten keys. fromJson reads keys
 * in any order into local variables. A JSON null or a missing key for any of the seven required
 * fields causes an error, while width, height and executeCondition may be null. Only width and
 * height have their presence tracked in mask0. When both appear, the primary constructor is
 * called; otherwise a reflectively found constructor, cached in constructorRef, receives the mask
 * so the absent ones take their defaults.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Statement_FullScreenEffectOnJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.FullScreenEffectOn>() {
    /**
     * Positions in this list are the branch numbers 0 to 9 in fromJson, so width is 6 and height
     * is 7, matching the bits 0x40 and 0x80 cleared for them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "background", 
        "fileType", "fileLink", "transitionStyle", "fillMethod", "width", "height", "duration", 
        "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "background")

    /**
     * Uses the boxed Integer class, so a JSON null for width or height is kept as null rather than
     * rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    /**
     * Used only for executeCondition, which has no mask bit and stays null when absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "executeCondition")

    /**
     * Filled by the first fromJson that lacks width or height, and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<Statement.FullScreenEffectOn>? = null

    /**
     * 50 is exactly the length of "GeneratedJsonAdapter(Statement.FullScreenEffectOn)".
     */
    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("Statement.FullScreenEffectOn").append(')')
        }

    override fun fromJson(reader: JsonReader): Statement.FullScreenEffectOn {
        var sourceLine: Long? = null
        var background: String? = null
        var fileType: String? = null
        var fileLink: String? = null
        var transitionStyle: String? = null
        var fillMethod: String? = null
        var width: Int? = null
        var height: Int? = null
        var duration: Long? = null
        var executeCondition: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognized keys are skipped with their values and never touch mask0.
                    reader.skipValue()
                }
                0 -> sourceLine = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                1 -> background = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("background", "background", reader)
                2 -> fileType = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fileType", "fileType", reader)
                3 -> fileLink = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fileLink", "fileLink", reader)
                4 -> transitionStyle = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("transitionStyle", "transitionStyle", reader)
                5 -> fillMethod = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fillMethod", "fillMethod", reader)
                6 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    // Clears bit 6, the position of width among the constructor parameters; an
                    // explicit null also clears it, so a null width counts as supplied and does
                    // not fall back to the default.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    // Bit 7 is height's position; clearing both bits gives -1 - 64 - 128 = -193.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> duration = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("duration", "duration", reader)
                9 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: JSON with width but no height leaves mask0 at -65, so this test fails and the
        // defaults constructor runs with bit 7 still set for height.
        if (mask0 == -193) {
            return Statement.FullScreenEffectOn(
                sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
                background = background ?: throw Util.missingProperty("background", "background", reader),
                fileType = fileType ?: throw Util.missingProperty("fileType", "fileType", reader),
                fileLink = fileLink ?: throw Util.missingProperty("fileLink", "fileLink", reader),
                transitionStyle = transitionStyle ?: throw Util.missingProperty("transitionStyle",
                        "transitionStyle", reader),
                fillMethod = fillMethod ?: throw Util.missingProperty("fillMethod", "fillMethod", reader),
                width = width,
                height = height,
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                executeCondition = executeCondition
            )
        }
        // Some defaulted parameters are missing: use the synthetic defaults constructor
        val localConstructor: Constructor<Statement.FullScreenEffectOn> = this.constructorRef
            ?: Statement.FullScreenEffectOn::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The parameter types looked up above list the ten fields in order, then the Int mask and
        // the marker. The arguments below must follow that same order, and any change to the
        // class's constructor must be mirrored in both places.
        return localConstructor.newInstance(
            sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            background ?: throw Util.missingProperty("background", "background", reader),
            fileType ?: throw Util.missingProperty("fileType", "fileType", reader),
            fileLink ?: throw Util.missingProperty("fileLink", "fileLink", reader),
            transitionStyle ?: throw Util.missingProperty("transitionStyle", "transitionStyle", reader),
            fillMethod ?: throw Util.missingProperty("fillMethod", "fillMethod", reader),
            width,
            height,
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            executeCondition,
            mask0,
            null
        )
    }

    /**
     * Null width, height and executeCondition are passed to their nullable adapters as nulls; a
     * null value_ itself throws.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.FullScreenEffectOn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("fileType")
        stringAdapter.toJson(writer, value_.fileType)
        writer.name("fileLink")
        stringAdapter.toJson(writer, value_.fileLink)
        writer.name("transitionStyle")
        stringAdapter.toJson(writer, value_.transitionStyle)
        writer.name("fillMethod")
        stringAdapter.toJson(writer, value_.fillMethod)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
