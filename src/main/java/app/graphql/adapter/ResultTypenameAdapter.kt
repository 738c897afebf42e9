/*
 * Reads and writes ending statistics that arrive as one flat object, with __typename next to the
 * fields EndingStatsAdapter handles. fromJson makes two passes over the same object: first it
 * picks out __typename, then it rewinds and hands the object to EndingStatsAdapter.readEndings.
 * toJson writes __typename and then the ending fields at the same level.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingStatsAdapter
import app.graphql.operation.GetEndingStatsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultTypenameAdapter : Adapter<GetEndingStatsQuery.EndingStats> {
    val TYPENAME_KEY = listOf("__typename")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEndingStatsQuery.EndingStats {
        var typename: String? = null
        
        while (true) {
            when (reader.selectName(TYPENAME_KEY)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Without the rewind, the first loop would leave the reader past every field, and
        // readEndings would start at the end of the object. This step needs a reader that supports
        // rewind.
        reader.rewind()
        val endingStatsDto = EndingStatsAdapter.readEndings(reader, customScalarAdapters)
        
        return GetEndingStatsQuery.EndingStats(
            typename!!,
            endingStatsDto,
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEndingStatsQuery.EndingStats) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        EndingStatsAdapter.writeEndings(writer, customScalarAdapters, value.endingStatsDto)
    }
}
