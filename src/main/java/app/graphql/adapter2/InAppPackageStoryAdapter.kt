/*
 * Converts one story entry of an in-app package to InAppPackageDto.Story and back;
 * InAppPackageDtoAdapter reaches it through obj().list() for its stories array. Six scalar fields
 * are required, and the nested introImageFile object is optional, handled through
 * InAppPackageIntroImageAdapter. In toJson, some names come from
 * JsonFieldWriter.writeValueThenName rather than from writer.name, so the two kinds of call must
 * stay in step.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapter.JsonFieldWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object InAppPackageStoryAdapter : Adapter<InAppPackageDto.Story> {
    /**
     * The indexes in this list are the case numbers in fromJson, so any change here must be
     * mirrored there.
     */
    val FIELD_NAMES =
        listOf("storyId", "topic", "name", "oneLineDesc", "price", "purchased", "introImageFile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InAppPackageDto.Story {
        var storyId: Int? = null
        var topic: String? = null
        var name: String? = null
        var oneLineDesc: String? = null
        var price: Int? = null
        var purchased: Boolean? = null
        var introImageFile: InAppPackageDto.IntroImageFile? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> topic = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> oneLineDesc = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> purchased = BooleanAdapter.fromJson(reader, customScalarAdapters)

                // A new ObjectAdapter with buffering off is built on each call. It opens and
                // closes the image object's braces, and nullable() turns a JSON null into null.
                6 -> introImageFile = ObjectAdapter(InAppPackageIntroImageAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The arguments are positional, so their order must match the Story constructor. Each of
        // the six required values throws through !! when its key was absent.
        return InAppPackageDto.Story(
            storyId!!,
            topic!!,
            name!!,
            oneLineDesc!!,
            price!!,
            purchased!!,
            introImageFile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InAppPackageDto.Story) {
        writer.name("storyId")
        // writes the value, then the name of the following field
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "topic")
        // The name topic was already written by the helper call above, so only its value follows
        // here.
        StringAdapter.toJson(writer, customScalarAdapters, value.topic)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("oneLineDesc")
        StringAdapter.toJson(writer, customScalarAdapters, value.oneLineDesc)
        writer.name("price")
        // Each helper call writes the current value and then the next key. After these two lines,
        // introImageFile is the open name awaiting its value.
        JsonFieldWriter.writeValueThenName(value.price, IntAdapter, writer, customScalarAdapters, "purchased")
        JsonFieldWriter.writeValueThenName(value.purchased, BooleanAdapter, writer, customScalarAdapters, "introImageFile")
        ObjectAdapter(InAppPackageIntroImageAdapter, false).nullable().toJson(writer, customScalarAdapters, value.introImageFile)
    }
}
