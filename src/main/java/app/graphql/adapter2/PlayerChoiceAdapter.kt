/*
 * Maps OnBoardingPopupsDto.PopupChoice to and from a JSON object of seven fields. Plain ints and
 * strings use Apollo's built-in adapters, and choiceProps uses whatever adapter is registered for
 * KnownClassNames.JSON_OBJECT. status is matched against STATUS by its raw string, and the two
 * nested objects go through their own adapters wrapped in obj() and nullable(). Reading fills one
 * local per field and builds the DTO at the end; writing emits each name before its value, in the
 * same order as keys.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evnetra.welnezo.data.graphql.type.STATUS
import app.graphql.adapter.JsonFieldWriter
import json.JsonMapParams
import profile.KnownClassNames

object PlayerChoiceAdapter : Adapter<OnBoardingPopupsDto.PopupChoice> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OnBoardingPopupsDto.PopupChoice {
        var playerClassId: Int? = null
        var popupChoiceId: Int? = null
        var content: String? = null
        var choiceProps: JsonMapParams? = null
        var status: STATUS? = null
        var playerClass: OnBoardingPopupsDto.PlayerClass? = null
        var imageFile: OnBoardingPopupsDto.ImageFile1? = null

        while (true) {
            // Each index is the position of a name in keys, so the list and these branches have to
            // change together; any other index ends the loop.
            when (reader.selectName(keys)) {
                0 -> playerClassId =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> popupChoiceId =
                    IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> content =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The choiceProps adapter is looked up in customScalarAdapters by
                // KnownClassNames.JSON_OBJECT, so its behaviour depends on what was registered
                // there. nullable() admits a JSON null.
                3 -> choiceProps = KnownClassNames.JSON_OBJECT.let { scalarType ->
                    customScalarAdapters.responseAdapterFor<JsonMapParams>(scalarType).nullable()
                        .fromJson(reader, customScalarAdapters)
                }
                // Each STATUS constant is compared by rawValue. A string that matches no constant
                // becomes UNKNOWN__ rather than failing, while a null from nextString makes the !!
                // throw.
                4 -> status = reader.nextString()!!.let { rawValue ->
                    STATUS.values().find { it.rawValue == rawValue } ?: STATUS.UNKNOWN__
                }
                5 -> playerClass =
                    OnBoardingPopupsPlayerClassAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> imageFile =
                    FileLinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only popupChoiceId and status are required; the other five stay null when they are
        // absent or JSON null.
        return OnBoardingPopupsDto.PopupChoice(
            playerClassId = playerClassId,
            popupChoiceId = popupChoiceId!!,
            content = content,
            choiceProps = choiceProps,
            status = status!!,
            playerClass = playerClass,
            imageFile = imageFile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnBoardingPopupsDto.PopupChoice
    ) {
        writer.name("playerClassId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.playerClassId)
        writer.name("popupChoiceId")
        // "content" goes to writeValueThenName instead of a writer.name call, and the content value
        // follows at once.
        JsonFieldWriter.writeValueThenName(value.popupChoiceId, IntAdapter, writer, customScalarAdapters, "content")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name("choiceProps")
        KnownClassNames.JSON_OBJECT.let { scalarType ->
            customScalarAdapters.responseAdapterFor<JsonMapParams>(scalarType).nullable()
                .toJson(writer, customScalarAdapters, value.choiceProps)
        }
        writer.name("status")
        // Only the enum's rawValue is written, so a status read as UNKNOWN__ goes out as
        // UNKNOWN__'s own rawValue, not the string first received.
        value.status.let { rawValue ->
            writer.value(rawValue.rawValue)
        }
        writer.name("playerClass")
        // obj() writes the braces of the nested object, and nullable() writes a JSON null when
        // playerClass or imageFile is null.
        OnBoardingPopupsPlayerClassAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.playerClass)
        writer.name("imageFile")
        FileLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.imageFile)
    }

    val keys = listOf("playerClassId", "popupChoiceId", "content", "choiceProps", "status", "playerClass", "imageFile")
}
