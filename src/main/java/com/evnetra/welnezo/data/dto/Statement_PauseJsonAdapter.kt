/*
 * Converts Statement.Pause to and from JSON, with sourceLine and timeout required and background
 * and executeCondition optional. fromJson records in mask0 whether executeCondition was present.
 * If it was, the constructor is called with every argument; otherwise a second constructor is
 * called through reflection so that executeCondition gets its declared default rather than null.
 * That constructor is looked up the first time it is needed and cached in constructorRef for later
 * calls. toJson writes all four keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Statement.Pause].
 */
class Statement_PauseJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.Pause>() {
    override fun toString(): String = "GeneratedJsonAdapter(Statement.Pause)"
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
      "background",
      "timeout",
      "executeCondition")

  /**
   * Serves both sourceLine and timeout.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceLine")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  /**
   * Marked volatile so that a constructor cached by one thread is visible to other threads;
   * concurrent first calls may each look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<Statement.Pause>? = null

  override fun fromJson(reader: JsonReader): Statement.Pause {
    var sourceLine: Long? = null
    var background: String? = null
    var timeout: Long? = null
    var executeCondition: String? = null
    // A bit mask with one bit per constructor parameter, where a set bit means the parameter takes
    // its default; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        1 -> background = nullableStringAdapter.fromJson(reader)
        2 -> timeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout",
            "timeout", reader)
        3 -> {
          executeCondition = nullableStringAdapter.fromJson(reader)
          // 0xfffffff7 is -1 with bit 3 (value 8) cleared, and bit 3 belongs to executeCondition,
          // the fourth parameter, so the value read here is used as given, even when it is null.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when executeCondition was seen, leaving mask0 = -9; an object without that
    // key leaves mask0 at -1 and takes the reflective branch.
    if (mask0 == 0xfffffff7.toInt()) {
      return Statement.Pause(
          sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
          background = background,
          timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          executeCondition = executeCondition
      )
    } else {
      // Looks up the constructor Kotlin provides for default arguments, which takes the four
      // fields followed by an Int mask and a marker; if the constructor signature of Pause
      // changes, this lookup throws NoSuchMethodException.
      val localConstructor: Constructor<Statement.Pause> = this.constructorRef ?:
          Statement.Pause::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The required fields are still checked before the call, mask0 = -1 makes executeCondition
      // take its default, and the marker argument is passed as null.
      return localConstructor.newInstance(
          sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
          background,
          timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
          executeCondition,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Statement.Pause?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("timeout")
    longAdapter.toJson(writer, value_.timeout)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
