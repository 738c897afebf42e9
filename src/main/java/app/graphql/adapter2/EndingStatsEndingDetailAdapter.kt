/*
 * Converts EndingStats.EndingDetail, which holds four required scalars (endingId, displayName,
 * shareKey, isFinal) read with the built-in Int, String and Boolean adapters, plus an optional
 * imageFile object decoded by EndingStatsEndingImageFileAdapter. fromJson keeps each value in a
 * nullable local as its key appears and builds the result once the keys run out. toJson writes the
 * same five keys in fieldNames order.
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

object EndingStatsEndingDetailAdapter: Adapter<EndingStats.EndingDetail> {
    /**
     * Each name's position is its branch number in fromJson's when, so reordering this list
     * requires renumbering those branches.
     */
    val fieldNames = listOf(
        "endingId",
        "displayName",
        "shareKey",
        "isFinal",
        "imageFile"
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingStats.EndingDetail {
        var endingId: Int? = null
        var displayName: String? = null
        var shareKey: String? = null
        var isFinal: Boolean? = null
        var imageFile: EndingStats.EndingImageFile? = null

        loop@while (true) {
            val i = reader.selectName(fieldNames)
            when(i){
                0 -> {
                    endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    shareKey = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    isFinal = BooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    // A new ObjectAdapter wraps the image-file adapter on each read and opens and
                    // closes the nested object around its link field. nullable() turns a JSON null
                    // into a null imageFile.
                    imageFile = ObjectAdapter(
                        EndingStatsEndingImageFileAdapter,
                        false
                    ).nullable().fromJson(reader, customScalarAdapters)
                }
                else ->{
                    break@loop
                }
            }
        }
        // The arguments are positional, so their order must match EndingDetail's constructor. The
        // four !! throw if endingId, displayName, shareKey or isFinal was missing, whereas
        // imageFile may stay null.
        return EndingStats.EndingDetail(
            endingId!!,
            displayName!!,
            shareKey!!,
            isFinal!!,imageFile)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EndingStats.EndingDetail
    ) {
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("shareKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.shareKey)
        writer.name("isFinal")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinal)
        writer.name("imageFile")
        // This uses the same wrapping as fromJson, so a null imageFile is written as JSON null and
        // a present one as a nested object holding its link.
        ObjectAdapter(
            EndingStatsEndingImageFileAdapter,
            false
        ).nullable().toJson(writer, customScalarAdapters, value.imageFile)
    }

}
