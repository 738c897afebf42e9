/*
 * Decodes and encodes the data of the purchase-coin mutation, whose single field purchaseCoinV3 is
 * an object handled by UserDataAdapter. Reading ends when the name lookup returns anything but 0,
 * a missing field makes the !! throw, and toJson writes the field without opening an object of its
 * own.
 */
package app.graphql.adapter

import app.graphql.operation.PurchaseCoinMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PurchaseCoinAdapter : Adapter<PurchaseCoinMutation.Data> {
    val RESPONSE_NAMES = listOf("purchaseCoinV3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseCoinMutation.Data {
        var purchaseCoinV3: PurchaseCoinMutation.PurchaseCoinV3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without true passes the nested object straight to UserDataAdapter
                // unbuffered, so there is no buffer to rewind over.
                0 -> purchaseCoinV3 = UserDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PurchaseCoinMutation.Data(
                purchaseCoinV3 = purchaseCoinV3!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseCoinMutation.Data) {
        writer.name("purchaseCoinV3")
        UserDataAdapter.obj().toJson(writer, customScalarAdapters, value.purchaseCoinV3)
    }
}
