/*
 * Converts a ChoiceDto to and from JSON field by field, using Apollo's built-in adapters. fromJson
 * asks the reader for the next name from fieldNames and stores the decoded value in a nullable
 * local. It stops at the first result that is not an index from 0 to 28, then builds the
 * ChoiceDto, forcing the required integers to be non-null. toJson writes every field by name in
 * one fixed order. Neither method opens or closes the JSON object itself, so callers must do that,
 * as ObjectAdapter does around each element of choiceFromPlayerClasses.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ChoiceDtoAdapter: Adapter<ChoiceDto> {
    /**
     * The position of each name is the number its when branch in fromJson matches, so choice3Rate
     * at position 17 is handled by branch 17. Inserting, removing or reordering a name shifts
     * every later branch, and the change must be mirrored there. The list holds 29 names, numbered
     * 0 through 28.
     */
    val fieldNames =  listOf(
        "choiceId",
        "displayName",
        "numChoice",
        "choice1Selected",
        "choice1Content",
        "choice1DisplayName",
        "choice1ImageUrl",
        "choice1Rate",
        "choice2Selected",
        "choice2Content",
        "choice2DisplayName",
        "choice2ImageUrl",
        "choice2Rate",
        "choice3Selected",
        "choice3Content",
        "choice3DisplayName",
        "choice3ImageUrl",
        "choice3Rate",
        "choice4Selected",
        "choice4Content",
        "choice4DisplayName",
        "choice4ImageUrl",
        "choice4Rate",
        "choice5Selected",
        "choice5Content",
        "choice5DisplayName",
        "choice5ImageUrl",
        "choice5Rate",
        "choiceFromPlayerClasses"
    )

    // The list element type comes from ChoiceAdapter; List is covariant, so List<Nothing>? fits the constructor.
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChoiceDto {

        // Every field starts as null so that a name missing from the input can be told apart from
        // one that was read; the non-null fields are checked only when the ChoiceDto is built.
        var choiceId: Int? = null
        var displayName: String? = null
        var numChoice: Int? = null
        var choice1Selected: Int? = null
        var choice1Content: String? = null
        var choice1DisplayName: String? = null
        var choice1ImageUrl: String? = null
        var choice1Rate: Double? = null
        var choice2Selected: Int? = null
        var choice2Content: String? = null
        var choice2DisplayName: String? = null
        var choice2ImageUrl: String? = null
        var choice2Rate: Double? = null
        var choice3Selected: Int? = null
        var choice3Content: String? = null
        var choice3DisplayName: String? = null
        var choice3ImageUrl: String? = null
        var choice3Rate: Double? = null
        var choice4Selected: Int? = null
        var choice4Content: String? = null
        var choice4DisplayName: String? = null
        var choice4ImageUrl: String? = null
        var choice4Rate: Double? = null
        var choice5Selected: Int? = null
        var choice5Content: String? = null
        var choice5DisplayName: String? = null
        var choice5ImageUrl: String? = null
        var choice5Rate: Double? = null
        // Kept untyped here and cast only when the ChoiceDto is built; it stays null if the key is
        // absent or its value is JSON null.
        var choiceFromPlayerClasses: List<*>? = null

        // Names can arrive in any order. Each pass reads one name and its value, and a name that
        // appears twice overwrites the earlier value.
        loop@ while (true) {
            // selectName gives the index of the name within fieldNames; for example, the key
            // "numChoice" yields 2 and fills numChoice.
            when (reader.selectName(fieldNames)) {
                0 -> {
                    // IntAdapter reads a non-null number, so choiceId must be an integer in the
                    // JSON, unlike the nullable strings and doubles below.
                    choiceId = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    // numChoice is required as well. fromJson does not check it against the five
                    // choice slots, which are all read whatever its value.
                    numChoice = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    // Each choiceNSelected, for N from 1 to 5, is read with IntAdapter and is
                    // required, while the content, display name, image URL and rate of each choice
                    // may be null or absent.
                    choice1Selected = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    choice1Content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                5 -> {
                    choice1DisplayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                6 -> {
                    choice1ImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                7 -> {
                    // Rates use NullableDoubleAdapter, so a JSON null or a missing key leaves the
                    // rate null.
                    choice1Rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }
                8 -> {
                    choice2Selected = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                9 -> {
                    choice2Content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                10 -> {
                    choice2DisplayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                11 -> {
                    choice2ImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                12 -> {
                    choice2Rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }
                13 -> {
                    choice3Selected = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                14 -> {
                    choice3Content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                15 -> {
                    choice3DisplayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                16 -> {
                    choice3ImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                17 -> {
                    choice3Rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }
                18 -> {
                    choice4Selected = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                19 -> {
                    choice4Content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                20 -> {
                    choice4DisplayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                21 -> {
                    choice4ImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                22 -> {
                    choice4Rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }
                23 -> {
                    choice5Selected = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                24 -> {
                    choice5Content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                25 -> {
                    choice5DisplayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                26 -> {
                    choice5ImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                27 -> {
                    choice5Rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }
                // Index 28 holds a nested array. nullable() accepts a JSON null for the whole
                // list, and each element is read through ObjectAdapter, which opens and closes
                // that element's object around ChoiceAdapter.
                28 -> {
                    choiceFromPlayerClasses = ListAdapter(
                        ObjectAdapter(ChoiceAdapter, false)
                    ).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> {
                    // Any result outside 0 to 28 ends the loop; the object is not closed here.
                    break@loop
                }
            }
        }

        // Each !! throws a NullPointerException when its key never appeared, so an object lacking,
        // for example, "choice4Selected" fails here even if every other key was read. Nullable
        // fields pass through as null.
        return ChoiceDto(
            choiceId = choiceId!!,
            displayName = displayName,
            numChoice = numChoice!!,
            choice1Selected = choice1Selected!!,
            choice1Content = choice1Content,
            choice1DisplayName = choice1DisplayName,
            choice1ImageUrl = choice1ImageUrl,
            choice1Rate = choice1Rate,
            choice2Selected = choice2Selected!!,
            choice2Content = choice2Content,
            choice2DisplayName = choice2DisplayName,
            choice2ImageUrl = choice2ImageUrl,
            choice2Rate = choice2Rate,
            choice3Selected = choice3Selected!!,
            choice3Content = choice3Content,
            choice3DisplayName = choice3DisplayName,
            choice3ImageUrl = choice3ImageUrl,
            choice3Rate = choice3Rate,
            choice4Selected = choice4Selected!!,
            choice4Content = choice4Content,
            choice4DisplayName = choice4DisplayName,
            choice4ImageUrl = choice4ImageUrl,
            choice4Rate = choice4Rate,
            choice5Selected = choice5Selected!!,
            choice5Content = choice5Content,
            choice5DisplayName = choice5DisplayName,
            choice5ImageUrl = choice5ImageUrl,
            choice5Rate = choice5Rate,
            choiceFromPlayerClasses = choiceFromPlayerClasses as List<Nothing>?
        )
    }

    /**
     * Writes all 29 names, including nullable ones whose value is null; these come out as JSON
     * null rather than being left out. The names and adapters mirror fieldNames and fromJson, so
     * the output reads back into the same field values.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChoiceDto
    ) {
        writer.name("choiceId")
        IntAdapter.toJson(writer,customScalarAdapters,value.choiceId)
        writer.name("displayName")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.displayName)
        writer.name("numChoice")
        IntAdapter.toJson(writer,customScalarAdapters,value.numChoice)
        writer.name("choice1Selected")
        IntAdapter.toJson(writer,customScalarAdapters,value.choice1Selected)
        writer.name("choice1Content")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice1Content)
        writer.name("choice1DisplayName")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice1DisplayName)
        writer.name("choice1ImageUrl")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice1ImageUrl)
        writer.name("choice1Rate")
        NullableDoubleAdapter.toJson(writer,customScalarAdapters,value.choice1Rate)
        writer.name("choice2Selected")
        IntAdapter.toJson(writer,customScalarAdapters,value.choice2Selected)
        writer.name("choice2Content")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice2Content)
        writer.name("choice2DisplayName")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice2DisplayName)
        writer.name("choice2ImageUrl")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice2ImageUrl)
        writer.name("choice2Rate")
        NullableDoubleAdapter.toJson(writer,customScalarAdapters,value.choice2Rate)
        writer.name("choice3Selected")
        IntAdapter.toJson(writer,customScalarAdapters,value.choice3Selected)
        writer.name("choice3Content")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice3Content)
        writer.name("choice3DisplayName")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice3DisplayName)
        writer.name("choice3ImageUrl")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice3ImageUrl)
        writer.name("choice3Rate")
        NullableDoubleAdapter.toJson(writer,customScalarAdapters,value.choice3Rate)
        writer.name("choice4Selected")
        IntAdapter.toJson(writer,customScalarAdapters,value.choice4Selected)
        writer.name("choice4Content")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice4Content)
        writer.name("choice4DisplayName")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice4DisplayName)
        writer.name("choice4ImageUrl")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice4ImageUrl)
        writer.name("choice4Rate")
        NullableDoubleAdapter.toJson(writer,customScalarAdapters,value.choice4Rate)
        writer.name("choice5Selected")
        IntAdapter.toJson(writer,customScalarAdapters,value.choice5Selected)
        writer.name("choice5Content")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice5Content)
        writer.name("choice5DisplayName")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice5DisplayName)
        writer.name("choice5ImageUrl")
        NullableStringAdapter.toJson(writer,customScalarAdapters,value.choice5ImageUrl)
        writer.name("choice5Rate")
        NullableDoubleAdapter.toJson(writer,customScalarAdapters,value.choice5Rate)
        // Uses the same nullable list of ObjectAdapter-wrapped ChoiceAdapter as fromJson, so a
        // null list is written as JSON null and each element is wrapped in its own object.
        writer.name("choiceFromPlayerClasses")
        ListAdapter(
            ObjectAdapter(ChoiceAdapter, false)
        ).nullable().toJson(writer,customScalarAdapters,value.choiceFromPlayerClasses)

    }

}
