/*
 * Maps the fields of an ending summary object to PlayChapterDto.Ending and back. fromJson collects
 * values into nullable locals by the index that selectName returns, then builds the result once no
 * listed name follows. toJson writes the same five fields in NAMES order. Neither method touches
 * the enclosing braces, which a wrapping ObjectAdapter supplies. imageFile is the only optional
 * field and passes through LinkFieldAdapter inside a nullable ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import org.joda.time.DateTime
import profile.KnownClassNames

object EndingSummaryAdapter: Adapter<PlayChapterDto.Ending> {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson match on, so reordering this list means reordering those branches.
     */
    val NAMES = listOf("name", "endingId", "isFinal", "imageFile", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayChapterDto.Ending {
        var name: String? = null
        var endingId: Int? = null
        var isFinal: Boolean? = null
        var imageFile: PlayChapterDto.ImageFile? = null
        var createdAt: DateTime? = null

        // Loops until selectName yields an index outside NAMES. A required field that never
        // arrived then makes its !! throw a NullPointerException, while a missing imageFile just
        // stays null.
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> isFinal = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> imageFile = ObjectAdapter(LinkFieldAdapter, false)
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                // Needs a DateTime adapter registered under KnownClassNames.DATE_TIME in
                // customScalarAdapters.
                4 -> createdAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
                else -> return PlayChapterDto.Ending(name!!, endingId!!, isFinal!!, imageFile, createdAt!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayChapterDto.Ending) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)

        writer.name("isFinal")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinal)

        writer.name("imageFile")
        ObjectAdapter(LinkFieldAdapter, false)
            .nullable()
            .toJson(writer, customScalarAdapters, value.imageFile)

        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.createdAt)

    }
}
