/*
 * Converts a record-achievement ending between JSON and RecordAchievementEnding, working on the
 * fields of an object the caller has already opened. readFrom sends each key that selectName
 * matches into a local variable, in whatever order the keys arrive, and builds the result once the
 * loop stops. writeTo emits the same seven names in list order. The image file and the ending info
 * are nested objects handed to their own adapters through obj(), which opens and closes their
 * braces, but neither method opens or closes the outer object, so the caller must do that.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecordAchievementEndingFields {
    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * readFrom are numbered by that position, so inserting or moving a name means renumbering
     * those branches.
     */
    val FIELD_NAMES = listOf(
        "storyId",
        "isFinished",
        "hasAchievement",
        "name",
        "isAdult",
        "mainImageFile",
        "endingInfo"
    )

    fun readFrom(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecordAchievementEnding {
        var storyId: Int? = null
        var isFinished: Boolean? = null
        var hasAchievement: Boolean? = null
        var name: String? = null
        var isAdult: Boolean? = null
        var mainImageFile: RecordAchievementEnding.MainImageFile? = null
        var endingInfo: RecordAchievementEnding.EndingInfo? = null
        // Any result that is not one of the listed indices ends the loop, for example when no
        // names remain.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> isFinished = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> hasAchievement = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Only the image file is wrapped in nullable(), so a JSON null or an absent key
                // leaves it null.
                5 -> mainImageFile = RecordAchievementEndingMainImageFileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> endingInfo = EndingInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Every other field is required, and one that never arrived makes its !! throw
        // NullPointerException.
        return RecordAchievementEnding(
            storyId = storyId!!,
            isFinished = isFinished!!,
            hasAchievement = hasAchievement!!,
            name = name!!,
            isAdult = isAdult!!,
            mainImageFile = mainImageFile,
            endingInfo = endingInfo!!
        )
    }

    fun writeTo(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecordAchievementEnding
    ) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("isFinished")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinished)
        writer.name("hasAchievement")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAchievement)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("mainImageFile")
        RecordAchievementEndingMainImageFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("endingInfo")
        EndingInfoAdapter.obj().toJson(writer, customScalarAdapters, value.endingInfo)
    }
}
