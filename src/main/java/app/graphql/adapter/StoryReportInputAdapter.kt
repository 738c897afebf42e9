/*
 * Converts PlayerReportQuery.StoryReportInput to and from JSON with five fields. storyId,
 * storyName, endingId and reportId are required, while url may be null. fromJson collects each
 * matched field into a local and builds the object after the loop. toJson writes all five keys in
 * the order of RESPONSE_NAMES, including url when it is null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import app.graphql.operation.PlayerReportQuery

object StoryReportInputAdapter :
    Adapter<PlayerReportQuery.StoryReportInput> {

    /**
     * The index of each name here is the case number matched in fromJson, so the list and the when
     * must change together.
     */
    val RESPONSE_NAMES = listOf("storyId", "storyName", "endingId", "reportId", "url")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlayerReportQuery.StoryReportInput {

        // The required locals are forced with !! at the end, so a response missing storyId,
        // storyName, endingId or reportId throws. The throw comes from the first missing one in
        // argument order.
        var storyId: Int? = null
        var storyName: String? = null
        var endingId: Int? = null
        var reportId: Int? = null
        var url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> storyName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> endingId = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> reportId = IntAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter accepts a JSON null for url, and a missing url key also
                // leaves it null, so both cases build the same object.
                4 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PlayerReportQuery.StoryReportInput(storyId!!, storyName!!, endingId!!, reportId!!, url)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayerReportQuery.StoryReportInput
    ) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("storyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.storyName)
        writer.name("endingId")
        IntAdapter.toJson(writer, customScalarAdapters, value.endingId)
        writer.name("reportId")
        IntAdapter.toJson(writer, customScalarAdapters, value.reportId)
        writer.name("url")
        // NullableStringAdapter writes a null url as an explicit JSON null, so the url key is
        // always present in the output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
