/*
 * Converts Statement.ItemUpdate to and from a JSON object with three keys, all of them required.
 * fromJson reads the object once and uses the options table to send each key's value into a local
 * variable. It builds the item only after endObject, so the order of keys in the input does not
 * matter. toJson writes the three keys in a fixed order through the same two delegate adapters,
 * which are created once in the constructor and shared by both directions.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [Statement.ItemUpdate].
 */
class Statement_ItemUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.ItemUpdate>() {
    override fun toString(): String = "GeneratedJsonAdapter(Statement.ItemUpdate)"
  /**
   * Each position in this list is the matching branch number in fromJson's when, so reordering or
   * inserting a name without renumbering those branches sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemName",
      "itemOp",
      "itemCount")

  /**
   * This one non-null string adapter reads and writes both itemName and itemCount.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemName")

  private val operationTypeAdapter: JsonAdapter<Statement.OperationType> =
      moshi.adapter(Statement.OperationType::class.java, emptySet(), "itemOp")

  override fun fromJson(reader: JsonReader): Statement.ItemUpdate {
    var itemName: String? = null
    var itemOp: Statement.OperationType? = null
    var itemCount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails right here through unexpectedNull, and a
        // repeated key simply overwrites the earlier value.
        0 -> itemName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemName",
            "itemName", reader)
        1 -> itemOp = operationTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("itemOp", "itemOp", reader)
        2 -> itemCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemCount",
            "itemCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only now, after the whole object has been consumed, and the checks
    // run in argument order, so the first missing key is the one reported.
    return Statement.ItemUpdate(
        itemName = itemName ?: throw Util.missingProperty("itemName", "itemName", reader),
        itemOp = itemOp ?: throw Util.missingProperty("itemOp", "itemOp", reader),
        itemCount = itemCount ?: throw Util.missingProperty("itemCount", "itemCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.ItemUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemName")
    stringAdapter.toJson(writer, value_.itemName)
    writer.name("itemOp")
    operationTypeAdapter.toJson(writer, value_.itemOp)
    writer.name("itemCount")
    stringAdapter.toJson(writer, value_.itemCount)
    writer.endObject()
  }
}
