/*
 * Converts Statement.Condition to and from a nine-key JSON object, and each value is handled by an
 * adapter Moshi supplies at construction. The two enum fields go through adapters resolved for
 * Statement.ConditionType and Statement.ConditionAction. fromJson gathers values into local
 * nullables in whatever order keys arrive, then builds the object. It requires sourceLine,
 * conditionType, conditionParam, conditionAction and conditionActionParam, and leaves the other
 * four null when they are absent. toJson writes all nine keys in list order, with one string
 * adapter for both required strings and one nullable string adapter for the three optional
 * strings.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Statement_ConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.Condition>() {
  /**
   * Indexes 0 to 8 here match the when branches in fromJson one to one, so adding a key means
   * appending it here and adding a branch with the new index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "conditionType",
      "conditionParam", "conditionNumberParam", "conditionStringParam", "conditionAction",
      "conditionActionParam", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceLine")

  private val conditionTypeAdapter: JsonAdapter<Statement.ConditionType> =
      moshi.adapter(Statement.ConditionType::class.java, emptySet(), "conditionType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "conditionParam")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null maps to a null conditionNumberParam.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "conditionNumberParam")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "conditionStringParam")

  private val conditionActionAdapter: JsonAdapter<Statement.ConditionAction> =
      moshi.adapter(Statement.ConditionAction::class.java, emptySet(), "conditionAction")

  /**
   * Capacity 41 is the exact length: 21 prefix characters, 19 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Statement.Condition").append(')') }

  override fun fromJson(reader: JsonReader): Statement.Condition {
    var sourceLine: Long? = null
    var conditionType: Statement.ConditionType? = null
    var conditionParam: String? = null
    var conditionNumberParam: Int? = null
    var conditionStringParam: String? = null
    var conditionAction: Statement.ConditionAction? = null
    var conditionActionParam: String? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        // Which JSON token this branch accepts depends on the adapter Moshi resolved for
        // Statement.ConditionType, and a JSON null is rejected here.
        1 -> conditionType = conditionTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conditionType", "conditionType", reader)
        2 -> conditionParam = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conditionParam", "conditionParam", reader)
        3 -> conditionNumberParam = nullableIntAdapter.fromJson(reader)
        4 -> conditionStringParam = nullableStringAdapter.fromJson(reader)
        5 -> conditionAction = conditionActionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conditionAction", "conditionAction", reader)
        // conditionActionParam reuses the same non-null string adapter as conditionParam, so it is
        // required even though it is listed after the optional number and string parameters.
        6 -> conditionActionParam = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conditionActionParam", "conditionActionParam", reader)
        7 -> background = nullableStringAdapter.fromJson(reader)
        8 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in parameter order, so when several are missing the error names
    // the first one, for example sourceLine before conditionType.
    return Statement.Condition(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        conditionType = conditionType ?: throw Util.missingProperty("conditionType",
            "conditionType", reader),
        conditionParam = conditionParam ?: throw Util.missingProperty("conditionParam",
            "conditionParam", reader),
        conditionNumberParam = conditionNumberParam,
        conditionStringParam = conditionStringParam,
        conditionAction = conditionAction ?: throw Util.missingProperty("conditionAction",
            "conditionAction", reader),
        conditionActionParam = conditionActionParam ?: throw
            Util.missingProperty("conditionActionParam", "conditionActionParam", reader),
        background = background,
        executeCondition = executeCondition
    )
  }

  /**
   * Optional nulls still have their names written, and whether they reach the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Statement.Condition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("conditionType")
    conditionTypeAdapter.toJson(writer, value_.conditionType)
    writer.name("conditionParam")
    stringAdapter.toJson(writer, value_.conditionParam)
    writer.name("conditionNumberParam")
    nullableIntAdapter.toJson(writer, value_.conditionNumberParam)
    writer.name("conditionStringParam")
    nullableStringAdapter.toJson(writer, value_.conditionStringParam)
    writer.name("conditionAction")
    conditionActionAdapter.toJson(writer, value_.conditionAction)
    writer.name("conditionActionParam")
    stringAdapter.toJson(writer, value_.conditionActionParam)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
