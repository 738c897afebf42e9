/*
 * Converts the story start payload between JSON and StartStoryDto, reading and writing the fields
 * of an object the caller has opened. fromJson routes each selected name to a scalar adapter, to a
 * nullable object adapter, or to an inline loop over an array, and then builds the DTO with the
 * required fields forced non-null. toJson writes the same twelve names in list order. It builds
 * the chapter array by hand so that each chapter can be produced through a MapJsonWriter, matching
 * the buffered way chapters are read. The story type is carried as its raw string in both
 * directions.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.api.nullable
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE

object StartStoryDtoAdapter : Adapter<StartStoryDto> {
    /**
     * Each name's position is the index selectName returns, and the when branches are keyed to it;
     * for example, "characters" is 8 and "chapters" is 9. Reordering the list means renumbering
     * the branches.
     */
    val responseNames = listOf("name", "type", "storyId", "mainImageFile", "defaultFirstName", "defaultLastName", "mainCharacterImageFile", "mainCharacterImageFileId", "characters", "chapters", "isTimeLeapFree", "isFixMainChrName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartStoryDto {
        var storyId: Int? = null
        var name: String? = null
        var type: STORY_TYPE? = null
        var isTimeLeapFree: Boolean? = null
        var mainImageFile: StartStoryDto.MainImageFile? = null
        var defaultFirstName: String? = null
        var defaultLastName: String? = null
        var mainCharacterImageFile: StartStoryDto.MainCharacterImageFile? = null
        var mainCharacterImageFileId: Int? = null
        var characters: ArrayList<StartStoryDto.Character>? = null
        var chapters: ArrayList<StartStoryDto.Chapter>? = null
        var isFixMainChrName: Boolean? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // The raw string is compared with the rawValue of each STORY_TYPE. A string with
                // no match becomes STORY_TYPE.UNKNOWN__ instead of failing, while a null from
                // nextString throws at the !!.
                1 -> type = reader.nextString()!!.let {value -> STORY_TYPE.values().find { it.rawValue == value } ?: STORY_TYPE.UNKNOWN__ }
                2 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> mainImageFile = ObjectAdapter(
                    ImageLinkAdapter,
                    false
                ).nullable().fromJson(reader, customScalarAdapters)
                4 -> defaultFirstName = StringAdapter.fromJson(reader, customScalarAdapters)
                // Only defaultLastName, the two image objects, mainCharacterImageFileId and
                // isFixMainChrName accept JSON null. These same five are passed on as nullable
                // when the DTO is built.
                5 -> defaultLastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> mainCharacterImageFile = ObjectAdapter(
                    MainImageAdapter,
                    false
                ).nullable().fromJson(reader, customScalarAdapters)
                7 -> mainCharacterImageFileId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                8 -> {
                    // A non-buffered ObjectAdapter opens and closes each character object around
                    // NamedImageAdapter. The array itself is walked here by hand.
                    val adapter = ObjectAdapter(
                        NamedImageAdapter,
                        false
                    )
                    reader.beginArray()
                    // An empty array still sets characters to an empty list, so the characters!!
                    // check at the end passes.
                    characters = ArrayList<StartStoryDto.Character>().apply {
                        while (reader.hasNext()) {
                            add(adapter.fromJson(reader, customScalarAdapters))
                        }
                    }
                    reader.endArray()
                }
                9 -> {
                    // Buffered, unlike the other object adapters here, so each chapter object is
                    // read in full before StartStoryChapterAdapter parses it.
                    val adapter = ObjectAdapter(
                        StartStoryChapterAdapter,
                        true
                    )
                    reader.beginArray()
                    // As with characters, [] gives an empty list rather than null.
                    chapters = ArrayList<StartStoryDto.Chapter>().apply {
                        while (reader.hasNext()) {
                            add(adapter.fromJson(reader, customScalarAdapters))
                        }
                    }
                    reader.endArray()
                }
                10 -> isTimeLeapFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                11 -> isFixMainChrName = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A required field that never appeared throws NullPointerException at its !!, so the
        // characters and chapters arrays must be present, even when they are empty.
        return StartStoryDto(
            name = name!!,
            type = type!!,
            storyId = storyId!!,
            mainImageFile = mainImageFile,
            defaultFirstName = defaultFirstName!!,
            defaultLastName = defaultLastName,
            mainCharacterImageFile = mainCharacterImageFile,
            mainCharacterImageFileId = mainCharacterImageFileId,
            characters = characters!!,
            chapters = chapters!!,
            isTimeLeapFree = isTimeLeapFree!!,
            isFixMainChrName = isFixMainChrName,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartStoryDto) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("type")
        // The enum is written as its rawValue, the same form that fromJson matches against.
        writer.value(value.type.rawValue)
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("mainImageFile")
        ObjectAdapter(ImageLinkAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("defaultFirstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.defaultFirstName)
        writer.name("defaultLastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultLastName)
        writer.name("mainCharacterImageFile")
        ObjectAdapter(MainImageAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.mainCharacterImageFile)
        writer.name("mainCharacterImageFileId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.mainCharacterImageFileId)
        writer.name("characters")
        // Each character gets its own braces here, matching the non-buffered ObjectAdapter used on
        // the read side.
        writer.beginArray()
        value.characters.forEach {
            writer.beginObject()
            NamedImageAdapter.toJson(writer, customScalarAdapters, it)
            writer.endObject()
        }

        writer.endArray()
        writer.name("chapters")
        writer.beginArray()
        // Chapters are buffered in a map writer first unless the target already is one
        value.chapters.forEach {
            if (writer is MapJsonWriter) {
                writer.beginObject()
                StartStoryChapterAdapter.toJson(writer, customScalarAdapters, it)
                writer.endObject()
            } else {
                // A fresh MapJsonWriter collects the chapter as an in-memory map. After endObject,
                // root() holds that map, and writeAny copies it into the real writer as one nested
                // object.
                val bufferedWriter = MapJsonWriter()
                bufferedWriter.beginObject()
                StartStoryChapterAdapter.toJson(bufferedWriter, customScalarAdapters, it)
                bufferedWriter.endObject()
                val value1 = bufferedWriter.root()!!
                writer.writeAny(value1)
            }
        }

        writer.endArray()
        // The trailing fields follow the array in list order, as fromJson expects to find them by
        // name.
        writer.name("isTimeLeapFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTimeLeapFree)
        writer.name("isFixMainChrName")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFixMainChrName)
    }

}
