/*
 * Converts the item-based recommendation query's data: a required list whose entries may be null.
 * Non-null entries are objects read and written through TypenameAndDataAdapter. Reading builds the
 * list by hand, while writing composes the same shape from obj(true), nullable() and list().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.nullable
import app.graphql.operation.GetItemBasedRecommendationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object GetItemBasedRecommendationAdapter : Adapter<GetItemBasedRecommendationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getItemBasedRecommendation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetItemBasedRecommendationQuery.Data {
        var getItemBasedRecommendation: ArrayList<GetItemBasedRecommendationQuery.GetItemBasedRecommendation?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    getItemBasedRecommendation = ArrayList()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // The true flag asks ObjectAdapter to buffer each entry. nullable() keeps
                        // a JSON null entry in the list, so [{...}, null] gives a two-item list
                        // whose second item is null.
                        getItemBasedRecommendation.add(ObjectAdapter(TypenameAndDataAdapter, true).nullable().fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        // The list itself may not be missing: without the key the !! throws, even though its
        // entries may be null.
        return GetItemBasedRecommendationQuery.Data(
                getItemBasedRecommendation!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetItemBasedRecommendationQuery.Data) {
        writer.name("getItemBasedRecommendation")
        // Writes the array brackets, a null for each null entry and a buffered object for every
        // other entry, mirroring fromJson.
        TypenameAndDataAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.getItemBasedRecommendation)
    }
}
