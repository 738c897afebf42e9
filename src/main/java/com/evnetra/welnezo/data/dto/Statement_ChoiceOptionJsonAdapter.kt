/*
 * Converts the ChoiceOption settings object to and from JSON. layoutType is required, and every
 * other field is nullable. timeout is the only field whose presence this code tracks, because the
 * class gives it a default value. fromJson records in a bit mask whether the timeout key was seen.
 * If it was, fromJson calls the normal constructor. If it was not, it calls Kotlin's synthetic
 * defaults constructor through reflection, so that the declared default applies. The reflected
 * constructor is looked up on first need and cached in a field shared by all later calls.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.evnetra.welnezo.data.dto.Statement.ChoiceBackgroundImage
import com.evnetra.welnezo.data.dto.Statement.ChoiceOption
import java.lang.reflect.Constructor

class Statement_ChoiceOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoiceOption>() {

  /**
   * Caches the reflected defaults constructor. Volatile makes a stored reference visible to other
   * threads. If two threads race, both only repeat the lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChoiceOption>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("layoutType", "timeout",
      "showStatistics", "displayName", "choiceBackgroundImage", "leftUserInputText",
      "choiceImageUrls")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "layoutType")

  /**
   * javaObjectType gives the boxed Long, so a JSON null yields null instead of an error.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timeout")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showStatistics")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  private val nullableChoiceBackgroundImageAdapter: JsonAdapter<ChoiceBackgroundImage?> =
      moshi.adapter(ChoiceBackgroundImage::class.java, emptySet(), "choiceBackgroundImage")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "choiceImageUrls")

  override fun toString(): String = "GeneratedJsonAdapter(Statement.ChoiceOption)"

  override fun fromJson(reader: JsonReader): ChoiceOption {
    var layoutType: String? = null
    var timeout: Long? = null
    var showStatistics: Boolean? = null
    var displayName: String? = null
    var choiceBackgroundImage: ChoiceBackgroundImage? = null
    var leftUserInputText: String? = null
    var choiceImageUrls: List<String>? = null
    // mask0 starts with all bits set, meaning "use defaults". Bit 1 (value 2) stands for timeout,
    // the second constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> layoutType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutType",
            "layoutType", reader)
        1 -> {
          timeout = nullableLongAdapter.fromJson(reader)
          // Clearing bit 1 marks timeout as supplied, even when its value is JSON null. An
          // explicit null therefore overrides the class default, and a missing key does not.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> showStatistics = nullableBooleanAdapter.fromJson(reader)
        3 -> displayName = nullableStringAdapter.fromJson(reader)
        4 -> choiceBackgroundImage = nullableChoiceBackgroundImageAdapter.fromJson(reader)
        5 -> leftUserInputText = nullableStringAdapter.fromJson(reader)
        6 -> choiceImageUrls = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared (-3). Trace: with a timeout key, -1 and -3 gives -3, so
    // the direct path runs. Without one, mask0 stays -1 and the defaults path runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChoiceOption(
          layoutType = layoutType ?: throw Util.missingProperty("layoutType", "layoutType", reader),
          timeout = timeout,
          showStatistics = showStatistics,
          displayName = displayName,
          choiceBackgroundImage = choiceBackgroundImage,
          leftUserInputText = leftUserInputText,
          choiceImageUrls = choiceImageUrls
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ChoiceOption::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          ChoiceBackgroundImage::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments follow the property order, then mask0 tells the constructor which parameters
      // take their defaults, and the final null fills the marker slot. layoutType is still checked
      // for absence before the call.
      return localConstructor.newInstance(
          layoutType ?: throw Util.missingProperty("layoutType", "layoutType", reader),
          timeout,
          showStatistics,
          displayName,
          choiceBackgroundImage,
          leftUserInputText,
          choiceImageUrls,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChoiceOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("layoutType")
    stringAdapter.toJson(writer, value_.layoutType)
    writer.name("timeout")
    // toJson does not look at the mask: it always writes timeout, including when it is null, so a
    // default that was applied on reading gets written out as a concrete value.
    nullableLongAdapter.toJson(writer, value_.timeout)
    writer.name("showStatistics")
    nullableBooleanAdapter.toJson(writer, value_.showStatistics)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("choiceBackgroundImage")
    nullableChoiceBackgroundImageAdapter.toJson(writer, value_.choiceBackgroundImage)
    writer.name("leftUserInputText")
    nullableStringAdapter.toJson(writer, value_.leftUserInputText)
    writer.name("choiceImageUrls")
    nullableListOfStringAdapter.toJson(writer, value_.choiceImageUrls)
    writer.endObject()
  }
}
