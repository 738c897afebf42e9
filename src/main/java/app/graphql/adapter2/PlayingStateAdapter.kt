/*
 * Reads and writes a PlayChapterDto as JSON through Apollo's Adapter interface. fromJson and
 * toJson only forward to readState and writeState, which cover the same eleven fields. readState
 * stores each field in a local as its name comes up and builds the DTO once selectName returns an
 * index outside 0..10; writeState emits the fields in FIELD_NAMES order. Nested objects go through
 * their own adapters wrapped in ObjectAdapter, and initProps goes through the custom scalar
 * adapter registered for KnownClassNames.JSON_OBJECT.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.api.nullable
import app.graphql.adapter.JsonFieldWriter
import json.JsonMapParams
import profile.KnownClassNames

object PlayingStateAdapter : Adapter<PlayChapterDto> {
    /**
     * Each entry's index is the selectName result handled by the matching when branch in
     * readState, so entries and branches must be reordered together.
     */
    val FIELD_NAMES = listOf(
        "chapterId",
        "playingStoryId",
        "selectedChoices",
        "playingRemoteScripts",
        "chapter",
        "initProps",
        "currentProps",
        "currentItems",
        "ending",
        "coinUsed",
        "profileImageFile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayChapterDto =
        readState(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayChapterDto) {
        writeState(writer, customScalarAdapters, value)
    }

    /**
     * Fields may arrive in any order, and a field seen twice keeps its last value. Once selectName
     * yields no index from 0 to 10, required fields are unwrapped with !!, so a missing one throws
     * NullPointerException; only playingRemoteScripts, ending and profileImageFile may stay null.
     */
    fun readState(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayChapterDto {
        var chapterId: Int? = null
        var playingStoryId: Int? = null
        var selectedChoices: ArrayList<PlayChapterDto.SelectedChoice>? = null
        var playingRemoteScripts: List<PlayChapterDto.PlayingRemoteScript>? = null
        var chapter: PlayChapterDto.Chapter? = null
        var initProps: JsonMapParams? = null
        var currentProps: String? = null
        var currentItems: String? = null
        var ending: PlayChapterDto.Ending? = null
        var coinUsed: Int? = null
        var profileImageFile: PlayChapterDto.ProfileImageFile? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> chapterId = IntAdapter.fromJson(reader, customScalarAdapters) as Int?
                1 -> playingStoryId = IntAdapter.fromJson(reader, customScalarAdapters) as Int?
                2 -> {
                    // Each element is read through a buffered object adapter
                    val cAdapter =
                        ObjectAdapter(PlayChapterSelectedChoiceAdapter, true)
                    // The array is opened and closed by hand, so selectedChoices must be a JSON
                    // array rather than null; an empty array gives an empty list.
                    reader.beginArray()
                    val list = ArrayList<PlayChapterDto.SelectedChoice>()
                    while (reader.hasNext()) {
                        list.add(cAdapter.fromJson(reader, customScalarAdapters) as PlayChapterDto.SelectedChoice)
                    }
                    reader.endArray()
                    selectedChoices = list
                }

                // nullable() passes a JSON null through as a null list; ObjectAdapter opens and
                // closes each element object around RemoteScriptAdapter.
                3 -> playingRemoteScripts =
                    ListAdapter(ObjectAdapter(
                        RemoteScriptAdapter,
                        false
                    )).nullable().fromJson(reader, customScalarAdapters)

                4 -> chapter = ObjectAdapter(
                    ChapterAdapter,
                    false
                ).fromJson(reader, customScalarAdapters) as PlayChapterDto.Chapter

                // The adapter is looked up on every read, and writeState uses the same lookup, so
                // the adapter registered for KnownClassNames.JSON_OBJECT decides the JSON form of
                // initProps in both directions.
                5 -> initProps = customScalarAdapters.responseAdapterFor<JsonMapParams>(
                    KnownClassNames.JSON_OBJECT
                ).fromJson(reader, customScalarAdapters) as JsonMapParams?

                6 -> currentProps = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> currentItems = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike chapter, ending goes through nullable(), so a JSON null yields a null
                // ending.
                8 -> ending = ObjectAdapter(
                    EndingSummaryAdapter,
                    false
                ).nullable().fromJson(reader, customScalarAdapters)

                9 -> coinUsed = IntAdapter.fromJson(reader, customScalarAdapters)
                10 -> profileImageFile = ObjectAdapter(
                    PlayChapterProfileImageFileAdapter, false
                ).nullable().fromJson(reader, customScalarAdapters) as PlayChapterDto.ProfileImageFile?

                else -> return PlayChapterDto(
                    chapterId!!,
                    playingStoryId!!,
                    selectedChoices!!,
                    playingRemoteScripts,
                    chapter!!,
                    initProps!!,
                    currentProps!!,
                    currentItems!!,
                    ending,
                    coinUsed!!,
                    profileImageFile
                )
            }
        }
    }

    fun writeState(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayChapterDto) {
        writer.name("chapterId")
        // Each call gets one field's value together with the name of the field that follows it, so
        // the field order here must match the explicit name calls.
        JsonFieldWriter.writeValueThenName(value.chapterId, IntAdapter, writer, customScalarAdapters, "playingStoryId")
        JsonFieldWriter.writeValueThenName(value.playingStoryId, IntAdapter, writer, customScalarAdapters, "selectedChoices")
        val typenameAdapter = PlayChapterSelectedChoiceAdapter
        val list = value.selectedChoices
        writer.beginArray()
        // An empty list writes []; each choice is written as one object, with braces opened and
        // closed around PlayChapterSelectedChoiceAdapter's output.
        for (it in list) {
            if (writer is MapJsonWriter) {
                writer.beginObject()
                typenameAdapter.toJson(writer, customScalarAdapters, it)
                writer.endObject()
            } else {
                // Other writers get the object buffered into a map first
                val buffer = MapJsonWriter().apply {
                    beginObject()
                    typenameAdapter.toJson(this, customScalarAdapters, it)
                    endObject()
                }.root()!!
                // root() returns the map completed by endObject, and writeAny emits it on writer
                // as a single JSON object.
                writer.writeAny(buffer)
            }
        }
        writer.endArray()
        writer.name("playingRemoteScripts")
        ListAdapter(ObjectAdapter(
            RemoteScriptAdapter,
            false
        )).nullable().toJson(writer, customScalarAdapters, value.playingRemoteScripts)
        // ChapterAdapter gets its braces here, matching ObjectAdapter(ChapterAdapter, false) on
        // the read side; chapter is not passed through nullable().
        writer.name("chapter")
        writer.beginObject()
        ChapterAdapter.toJson(writer, customScalarAdapters, value.chapter)
        writer.endObject()
        writer.name("initProps")
        customScalarAdapters.responseAdapterFor<JsonMapParams>(KnownClassNames.JSON_OBJECT).toJson(writer, customScalarAdapters, value.initProps)
        writer.name("currentProps")
        StringAdapter.toJson(writer, customScalarAdapters, value.currentProps)
        writer.name("currentItems")
        StringAdapter.toJson(writer, customScalarAdapters, value.currentItems)
        writer.name("ending")
        ObjectAdapter(
            EndingSummaryAdapter,
            false
        ).nullable()
            .toJson(writer, customScalarAdapters, value.ending)
        writer.name("coinUsed")
        JsonFieldWriter.writeValueThenName(value.coinUsed, IntAdapter, writer, customScalarAdapters, "profileImageFile")
        // No name call comes before this line, because profileImageFile was passed as the trailing
        // name to the coinUsed call; nullable() writes null when the image is absent.
        ObjectAdapter( PlayChapterProfileImageFileAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.profileImageFile)
    }
}
