/*
 * Converts the story object of StartEPUBChapterMutation to and from JSON. fromJson gathers up to
 * six fields in whatever order their keys arrive, then builds the Story. In the Story, name,
 * sectionType and playType are required, while the other three may be null. The two enum fields
 * are read from raw strings and written back as their rawValue.
 */
package app.graphql.adapter

import app.graphql.operation.StartEPUBChapterMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE

object StartEPUBChapterMutationStoryAdapter : Adapter<StartEPUBChapterMutation.Story> {
    val RESPONSE_NAMES = listOf("name", "sectionType", "bundleId", "playType", "genreKey", "mainImageFile")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartEPUBChapterMutation.Story {
        var name: String? = null
        var sectionType: STORY_SECTION_TYPE? = null
        var bundleId: Int? = null
        var playType: STORY_PLAY_TYPE? = null
        var genreKey: StartEPUBChapterMutation.GenreKey? = null
        var mainImageFile: StartEPUBChapterMutation.MainImageFile? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // sectionType arrives as a string that safeValueOf turns into a
                // STORY_SECTION_TYPE. The !! makes a null string throw instead of passing it on.
                1 -> sectionType = reader.nextString()!!.let { STORY_SECTION_TYPE.safeValueOf(it) }
                // bundleId may be a JSON null, which gives a null Int.
                2 -> bundleId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> playType = reader.nextString()!!.let { STORY_PLAY_TYPE.safeValueOf(it) }
                // ObjectAdapter with false reads the nested object straight from the stream.
                // nullable() lets a JSON null through as null.
                4 -> genreKey = ObjectAdapter(TypeAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                5 -> mainImageFile = ObjectAdapter(StartEPUBChapterMutationMainImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, a story lacking "playType" throws at playType!!, while one lacking
        // "genreKey" is built with genreKey = null.
        return StartEPUBChapterMutation.Story(
            name = name!!,
            sectionType = sectionType!!,
            bundleId = bundleId,
            playType = playType!!,
            genreKey = genreKey,
            mainImageFile = mainImageFile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartEPUBChapterMutation.Story) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("sectionType")
        // Enums are written as their rawValue string, which is the form fromJson reads.
        writer.value(value.sectionType.rawValue)
        writer.name("bundleId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.bundleId)
        writer.name("playType")
        writer.value(value.playType.rawValue)
        writer.name("genreKey")
        ObjectAdapter(TypeAdapter, false).nullable().toJson(writer, customScalarAdapters, value.genreKey)
        writer.name("mainImageFile")
        ObjectAdapter(StartEPUBChapterMutationMainImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
    }
}
