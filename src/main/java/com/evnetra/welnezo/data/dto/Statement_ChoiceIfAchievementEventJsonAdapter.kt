/*
 * Converts between JSON objects and Statement.ChoiceIfAchievementEvent values with Moshi. fromJson
 * reads seven keys and shares one Int adapter among choice, numParam1 and numParam2. It rejects a
 * null for any of the five required keys as soon as it is read. After the object closes, it
 * rejects any required key that never appeared. Only background and executeCondition may be absent
 * or null, and toJson writes all seven keys back in the order they are listed in options.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_ChoiceIfAchievementEventJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.ChoiceIfAchievementEvent>() {
    /**
     * Branch numbers in fromJson follow these positions, from sourceLine at 0 to executeCondition
     * at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "choice", "event", "numParam1", "numParam2", "background", "executeCondition")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sourceLine")
    /**
     * Reused for choice, numParam1 and numParam2, since all three are Int fields; the name passed
     * here only labels errors raised while building the adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "choice")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "background")

    override fun fromJson(reader: JsonReader): Statement.ChoiceIfAchievementEvent {
        var sourceLine: Long? = null
        var choice: Int? = null
        var event: String? = null
        var numParam1: Int? = null
        var numParam2: Int? = null
        var background: String? = null
        var executeCondition: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourceLine = longAdapter.fromJson(reader)
                    if (sourceLine == null) {
                        throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                    }
                }
                1 -> {
                    // choice and the two numeric parameters accept any Int, including zero and
                    // negatives, with no range check; a JSON number outside the Int range makes
                    // the reader fail.
                    choice = intAdapter.fromJson(reader)
                    if (choice == null) {
                        throw Util.unexpectedNull("choice", "choice", reader)
                    }
                }
                2 -> {
                    event = stringAdapter.fromJson(reader)
                    if (event == null) {
                        throw Util.unexpectedNull("event", "event", reader)
                    }
                }
                3 -> {
                    numParam1 = intAdapter.fromJson(reader)
                    if (numParam1 == null) {
                        throw Util.unexpectedNull("numParam1", "numParam1", reader)
                    }
                }
                4 -> {
                    numParam2 = intAdapter.fromJson(reader)
                    if (numParam2 == null) {
                        throw Util.unexpectedNull("numParam2", "numParam2", reader)
                    }
                }
                5 -> background = nullableStringAdapter.fromJson(reader)
                6 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays, so extra fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in field order, so when several keys are missing the exception names the
        // first: an object with only event and choice reports sourceLine.
        if (sourceLine == null) {
            throw Util.missingProperty("sourceLine", "sourceLine", reader)
        }
        if (choice == null) {
            throw Util.missingProperty("choice", "choice", reader)
        }
        if (event == null) {
            throw Util.missingProperty("event", "event", reader)
        }
        if (numParam1 == null) {
            throw Util.missingProperty("numParam1", "numParam1", reader)
        }
        if (numParam2 == null) {
            throw Util.missingProperty("numParam2", "numParam2", reader)
        }
        // Named arguments tie each local to its parameter regardless of the constructor's order.
        return Statement.ChoiceIfAchievementEvent(
            sourceLine = sourceLine,
            choice = choice,
            event = event,
            numParam1 = numParam1,
            numParam2 = numParam2,
            background = background,
            executeCondition = executeCondition
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; each numeric field is written through
     * the adapter it was read with, so the Int values come out as JSON integers.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.ChoiceIfAchievementEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("choice")
        intAdapter.toJson(writer, value_.choice)
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("numParam1")
        intAdapter.toJson(writer, value_.numParam1)
        writer.name("numParam2")
        intAdapter.toJson(writer, value_.numParam2)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Statement.ChoiceIfAchievementEvent)"
}
