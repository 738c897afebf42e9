/*
 * Converts a user's selected choice JSON object to UserSelectedChoiceDto and back. fromJson
 * collects each field by its index in RESPONSE_FIELDS, then builds the DTO, requiring the
 * selection numbers and the choice. The nested choice object is read and written by
 * NameOnlyAdapter through obj(), which opens and closes the inner JSON object around it. toJson
 * writes the fields in RESPONSE_FIELDS order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SelectedChoiceAdapter : Adapter<UserSelectedChoiceDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSelectedChoiceDto {
        var _selectedChoice: Int? = null
        var _choiceId: Int? = null
        var _leftUserInputText: String? = null
        var _rightUserInputText: String? = null
        var _choice: UserSelectedChoiceDto.Choice? = null
        while (true) {
          when (reader.selectName(RESPONSE_FIELDS)) {
            0 -> _selectedChoice = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> _choiceId = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> _leftUserInputText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> _rightUserInputText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Unlike bannerImageFile in ChapterOptionAdapter, there is no nullable() wrapper here,
            // so choice is expected to be a present object.
            4 -> _choice = NameOnlyAdapter.obj().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // selectedChoice, choiceId and choice must have been read, or the !! throws. Either input
        // text can be absent and stays null.
        return UserSelectedChoiceDto(
          selectedChoice = _selectedChoice!!,
          choiceId = _choiceId!!,
          leftUserInputText = _leftUserInputText,
          rightUserInputText = _rightUserInputText,
          choice = _choice!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserSelectedChoiceDto) {
        writer.name("selectedChoice")
        IntAdapter.toJson(writer, customScalarAdapters, value.selectedChoice)
        writer.name("choiceId")
        IntAdapter.toJson(writer, customScalarAdapters, value.choiceId)
        writer.name("leftUserInputText")
        // NullableStringAdapter writes a JSON null when the text is null, so the key is always
        // present in the output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.leftUserInputText)
        writer.name("rightUserInputText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.rightUserInputText)
        writer.name("choice")
        NameOnlyAdapter.obj().toJson(writer, customScalarAdapters, value.choice)
    }

    /**
     * The index of each name is the branch number used in fromJson, from 0 for selectedChoice to 4
     * for choice.
     */
    val RESPONSE_FIELDS: List<String> = listOf("selectedChoice", "choiceId", "leftUserInputText", "rightUserInputText", "choice")
}
