/*
 * Converts a CoinDto product entry, which has five required scalar fields and an optional tag
 * object. fromJson and toJson only forward to readProduct and writeProduct. Those are marked
 * @JvmStatic, so Java code can call them as static methods on CoinDtoAdapter. Both walk the fields
 * in the order of KEYS.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CoinDtoAdapter : Adapter<CoinDto> {

    /**
     * A name's position in this list is its branch number in readProduct; for example,
     * "discountRate" is 3. Reorder the list and the when branches together.
     */
    val KEYS = listOf("productName", "amount", "price", "discountRate", "inappProductId", "tag")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoinDto =
        readProduct(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CoinDto) =
        writeProduct(writer, customScalarAdapters, value)

    @JvmStatic
    fun readProduct(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoinDto {
        var productName: String? = null
        var amount: Int? = null
        var price: Int? = null
        var discountRate: Int? = null
        var inappProductId: String? = null
        var tag: CoinDto.Tag? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> productName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> discountRate = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> inappProductId = StringAdapter.fromJson(reader, customScalarAdapters)
                // tag is the only optional field. nullable() turns a JSON null into a Kotlin null,
                // and otherwise TextBackgroundAdapter reads the object unbuffered.
                5 -> tag = TextBackgroundAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The five required values fail at !! when their key was absent. tag is passed through as
        // it is, so an absent tag key also yields null.
        return CoinDto(
            productName = productName!!,
            amount = amount!!,
            price = price!!,
            discountRate = discountRate!!,
            inappProductId = inappProductId!!,
            tag = tag,
        )
    }

    @JvmStatic
    fun writeProduct(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CoinDto) {
        writer.name("productName")
        StringAdapter.toJson(writer, customScalarAdapters, value.productName)
        writer.name("amount")
        IntAdapter.toJson(writer, customScalarAdapters, value.amount)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("discountRate")
        IntAdapter.toJson(writer, customScalarAdapters, value.discountRate)
        writer.name("inappProductId")
        StringAdapter.toJson(writer, customScalarAdapters, value.inappProductId)
        writer.name("tag")
        // A null tag is written as JSON null rather than left out, so the tag key is always
        // present in the output.
        TextBackgroundAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tag)
    }
}
