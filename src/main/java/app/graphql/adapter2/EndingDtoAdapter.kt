/*
 * Maps an EndingDto between JSON and Kotlin across twelve fields. Seven are required, including
 * the story object, and five may be null, including both image objects. fromJson gathers values by
 * the index selectName returns and builds the DTO once the object runs out of listed keys,
 * throwing on any missing required field. toJson writes the keys in FIELD_NAMES order and twice
 * relies on JsonFieldWriter to write a value together with the key that follows it.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL
import app.graphql.adapter.JsonFieldWriter
import app.graphql.scalar.EndingRateRangeLevelAdapter

object EndingDtoAdapter : Adapter<EndingDto> {
    /**
     * Each name's position is its when-branch index in fromJson, from endingId at 0 to
     * previewImageFile at 11. Change the list and the branches together.
     */
    val FIELD_NAMES =
        listOf(
            "endingId",
            "name",
            "displayName",
            "collectionDescription",
            "previewName",
            "isFinal",
            "rateLevel",
            "arrivalRate",
            "shareKey",
            "story",
            "imageFile",
            "previewImageFile",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EndingDto {
        var endingId: Int? = null
        var name: String? = null
        var displayName: String? = null
        var collectionDescription: String? = null
        var previewName: String? = null
        var isFinal: Boolean? = null
        var rateLevel: ENDING_RATE_RANGE_LEVEL? = null
        var arrivalRate: Double? = null
        var shareKey: String? = null
        var story: EndingDto.Story? = null
        var imageFile: EndingDto.ImageFile? = null
        var previewImageFile: EndingDto.PreviewImageFile? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> collectionDescription = StringAdapter.fromJson(reader, customScalarAdapters)
                // previewName, rateLevel, arrivalRate, imageFile and previewImageFile are read
                // through nullable adapters. A JSON null leaves them null, and so does an absent
                // key, since they skip !! below.
                4 -> previewName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> isFinal = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> rateLevel = EndingRateRangeLevelAdapter.nullable().fromJson(reader, customScalarAdapters)
                7 -> arrivalRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                8 -> shareKey = StringAdapter.fromJson(reader, customScalarAdapters)
                // story has no nullable() wrapper, unlike the two image objects, and it must also
                // be present for its !! below. NameFieldAdapter reads it unbuffered.
                9 -> story = ObjectAdapter(NameFieldAdapter, false).fromJson(reader, customScalarAdapters)
                10 -> imageFile = ObjectAdapter(CoverLinkAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                11 -> previewImageFile = ObjectAdapter(ThumbLinkAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Arguments are positional, so their order must follow EndingDto's constructor. The five
        // optional values pass through without !!.
        return EndingDto(
            endingId!!,
            name!!,
            displayName!!,
            collectionDescription!!,
            previewName,
            isFinal!!,
            rateLevel,
            arrivalRate,
            shareKey!!,
            story!!,
            imageFile,
            previewImageFile,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingDto,
    ) {
        writer.name("endingId")
        // writeValueThenName writes endingId and is given "name" as the next key. That is why the
        // name value below has no writer.name call of its own.
        JsonFieldWriter.writeValueThenName(value.endingId, IntAdapter, writer, customScalarAdapters, "name")

        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

        writer.name("collectionDescription")
        StringAdapter.toJson(writer, customScalarAdapters, value.collectionDescription)

        writer.name("previewName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewName)

        writer.name("isFinal")
        // The same pattern applies to isFinal: the following key, rateLevel, is supplied here, and
        // the rate level value is written right after.
        JsonFieldWriter.writeValueThenName(value.isFinal, BooleanAdapter, writer, customScalarAdapters, "rateLevel")

        // A null rateLevel is written as JSON null through nullable(), so the key stays in the
        // output.
        EndingRateRangeLevelAdapter.nullable().toJson(writer, customScalarAdapters, value.rateLevel)

        writer.name("arrivalRate")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.arrivalRate)

        writer.name("shareKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.shareKey)

        writer.name("story")
        // The story object is opened and closed by hand around NameFieldAdapter, matching the
        // unbuffered ObjectAdapter used when reading.
        writer.beginObject()
        NameFieldAdapter.toJson(writer, customScalarAdapters, value.story)
        writer.endObject()

        writer.name("imageFile")
        // A null imageFile writes JSON null. Otherwise CoverLinkAdapter fills a nested object.
        ObjectAdapter(CoverLinkAdapter, false).nullable().toJson(writer, customScalarAdapters, value.imageFile)

        writer.name("previewImageFile")
        ObjectAdapter(ThumbLinkAdapter, false).nullable().toJson(writer, customScalarAdapters, value.previewImageFile)
    }
}
