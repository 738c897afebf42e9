/*
 * Adapter for GetFinishedChapterInfoQuery.Ending1, which combines __typename, a required list of
 * additional cards and the endingDto fragment, all from one JSON object. fromJson takes __typename
 * and additionalCards on a first pass, rewinds, and lets EndingDtoAdapter read the whole object
 * again. toJson writes __typename, then the cards array, then EndingDtoAdapter's fields into the
 * object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingDtoAdapter
import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * Reads __typename and additionalCards, then rewinds so EndingDtoAdapter can read the ending
 * fragment from the same object.
 */
object GetFinishedChapterInfoQueryEnding1Adapter : Adapter<GetFinishedChapterInfoQuery.Ending1> {
    val ADDITIONAL_CARDS_FIELD_NAMES = listOf("__typename", "additionalCards")

    /**
     * IOException comes from the reader. The rewind below needs a reader that can restart the
     * object, such as the one a buffered ObjectAdapter supplies.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.Ending1 {
        var typename: String? = null
        var additionalCards: List<GetFinishedChapterInfoQuery.AdditionalCard>? = null
        while (true) {
            when (reader.selectName(ADDITIONAL_CARDS_FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each card is buffered by obj(true) so GetFinishedChapterInfoQueryAdditionalCardAdapter can rewind inside
                // it. The list must be present, or the `!!` below throws.
                1 -> additionalCards =
                    GetFinishedChapterInfoQueryAdditionalCardAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fields already consumed by the loop would otherwise be invisible to EndingDtoAdapter.
        reader.rewind()
        val endingDto = EndingDtoAdapter.fromJson(reader, customScalarAdapters)

        // __typename and additionalCards are both required. An empty cards array still passes
        // `!!`, but a missing one throws NullPointerException.
        return GetFinishedChapterInfoQuery.Ending1(
            __typename = typename!!,
            additionalCards = additionalCards!!,
            endingDto = endingDto
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.Ending1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("additionalCards")
        // The loop below writes each card the way a buffered obj(true) wrapper would, matching how
        // fromJson reads the cards.
        val obj = GetFinishedChapterInfoQueryAdditionalCardAdapter
        writer.beginArray()
        for (it in value.additionalCards) {
            // A MapJsonWriter already builds an in-memory tree, so the card is written into it
            // directly between its own braces.
            if (writer is MapJsonWriter) {
                writer.beginObject()
                obj.toJson(writer, customScalarAdapters, it)
                writer.endObject()
            } else {
                // For any other writer, the card is first built in a temporary MapJsonWriter, and
                // the finished map is then copied out with writeAny.
                val tmp = MapJsonWriter()
                tmp.beginObject()
                obj.toJson(tmp, customScalarAdapters, it)
                tmp.endObject()
                // root() holds the map built between beginObject and endObject, and `!!` asserts
                // that this tree was produced.
                writer.writeAny(
                    tmp.root()!!
                )
            }
        }
        writer.endArray()
        // The fragment's fields go into the same object after additionalCards, with no braces of
        // their own.
        EndingDtoAdapter.toJson(writer, customScalarAdapters, value.endingDto)
    }
}
