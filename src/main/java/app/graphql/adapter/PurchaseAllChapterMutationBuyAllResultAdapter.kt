/*
 * Converts PurchaseAllChapterMutation.BuyAllResult, which has a single required field, ok, read
 * and written as a Double through the library DoubleAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseAllChapterMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object PurchaseAllChapterMutationBuyAllResultAdapter : Adapter<PurchaseAllChapterMutation.BuyAllResult> {
    val RESPONSE_NAMES = listOf("ok")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseAllChapterMutation.BuyAllResult {
        var _ok: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // DoubleAdapter reads the JSON number as a Double, so an integer ok such as 1
                // becomes 1.0.
                0 -> _ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without an ok key the !! throws, so a result is never built with ok missing.
        return PurchaseAllChapterMutation.BuyAllResult(
            ok = _ok!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseAllChapterMutation.BuyAllResult) {
        writer.name("ok")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
    }
}
