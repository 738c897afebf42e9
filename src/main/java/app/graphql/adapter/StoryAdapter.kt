/*
 * Converts the GetStoryV3 object of EndingCollectionQuery between JSON and its data class.
 * fromJson first collects nine fields by key. It then rewinds to the object's start and hands the
 * same object to EndingInfoWrapperAdapter for the endings fragment. toJson writes the same fields
 * in a fixed order and lets EndingInfoWrapperAdapter add its keys to the same object. Of the nine
 * keyed fields, only mainImageFile may be missing or null.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingInfoWrapperAdapter
import app.graphql.operation.EndingCollectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE

import java.io.IOException

object StoryAdapter : Adapter<EndingCollectionQuery.GetStoryV3> {
    /**
     * Indexes 0 to 8 in this list are the branch numbers in fromJson, so inserting or reordering a
     * name shifts every branch after it.
     */
    val FIELD_NAMES = listOf(
        "__typename",
        "storyId",
        "name",
        "isFinished",
        "hasAchievement",
        "sectionType",
        "authorName",
        "isAdult",
        "mainImageFile"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingCollectionQuery.GetStoryV3 {
        var typename: String? = null
        var storyId: Int? = null
        var name: String? = null
        var isFinished: Boolean? = null
        var hasAchievement: Boolean? = null
        var sectionType: STORY_SECTION_TYPE? = null
        var authorName: String? = null
        var isAdult: Boolean? = null
        var mainImageFile: EndingCollectionQuery.MainImageFile? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> isFinished = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> hasAchievement = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The enum is built from the raw string through safeValueOf, not through an
                // adapter. The !! rejects a null string.
                5 -> sectionType =
                    STORY_SECTION_TYPE.safeValueOf(reader.nextString()!!)
                6 -> authorName = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> mainImageFile =
                    EndingCollectionQueryMainImageFileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop above has consumed this object's keys. rewind returns to its start, so
        // EndingInfoWrapperAdapter reads the fragment fields from the same object; this needs a
        // reader able to replay it.
        reader.rewind()
        val endingInfo = EndingInfoWrapperAdapter.fromJson(reader, customScalarAdapters)

        // Every field except mainImageFile goes through !!. For input {"storyId":3} alone,
        // typename is still null and the first !! throws.
        return EndingCollectionQuery.GetStoryV3(
            __typename = typename!!,
            storyId = storyId!!,
            name = name!!,
            isFinished = isFinished!!,
            hasAchievement = hasAchievement!!,
            sectionType = sectionType!!,
            authorName = authorName!!,
            isAdult = isAdult!!,
            mainImageFile = mainImageFile,
            endingsInfoDto = endingInfo
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingCollectionQuery.GetStoryV3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("storyId")
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("isFinished")
        JsonFieldWriter.writeValueThenName(
            value.isFinished,
            BooleanAdapter,
            writer,
            customScalarAdapters,
            "hasAchievement"
        )
        // Receives "sectionType" as the next key, so the statement after this call writes the enum's raw value
        // directly.
        JsonFieldWriter.writeValueThenName(
            value.hasAchievement,
            BooleanAdapter,
            writer,
            customScalarAdapters,
            "sectionType"
        )
        // This is the value for "sectionType", the key the previous call received. The enum is
        // written as its rawValue string, which is the form fromJson reads back.
        writer.value(value.sectionType.rawValue)
        writer.name("authorName")
        StringAdapter.toJson(writer, customScalarAdapters, value.authorName)
        writer.name("isAdult")
        JsonFieldWriter.writeValueThenName(
            value.isAdult,
            BooleanAdapter,
            writer,
            customScalarAdapters,
            "mainImageFile"
        )
        // Writes the value for the "mainImageFile" key passed to the call above. A null image
        // becomes a JSON null.
        EndingCollectionQueryMainImageFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
        // No key is written first, because EndingInfoWrapperAdapter puts its own fields directly
        // into this object, mirroring the rewind in fromJson.
        EndingInfoWrapperAdapter.toJson(writer, customScalarAdapters, value.endingsInfoDto)
    }
}
