/*
 * Reads and writes the seven top-level fields of StoreInfoQuery's data: the user, attendance
 * coins, in-app packages, skip-ads offers, in-app coin items, purchasable stories and subscription
 * coin items. fromJson fills one local per field as selectName reports its index, hands each
 * object to its own adapter and reads the two arrays item by item, then builds the Data object
 * once the loop ends. toJson writes the fields back in the same order as RESPONSE_NAMES and wraps
 * each array in explicit begin and end calls. Only getUser may be absent or null; every other
 * field is required.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.operation.StoreInfoQuery

/**
 * StoreInfoQuery의 Data 어댑터
 */
object HomeDataAdapter : Adapter<StoreInfoQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the order must match the
     * when branches below: "listSkipAdsV3" sits at index 3 and lands in branch 3.
     */
    val RESPONSE_NAMES = listOf(
        "getUser",
        "listAttendanceCoinByApp",
        "listInappPackage",
        "listSkipAdsV3",
        "listInappCoinV3",
        "listPurchasableStory",
        "listSubsCoinByApp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.Data {
        var getUser: StoreInfoQuery.GetUser? = null
        var listAttendanceCoinByApp: StoreInfoQuery.ListAttendanceCoinByApp? = null
        var listInappPackage: StoreInfoQuery.ListInappPackage? = null
        var listSkipAdsV3: StoreInfoQuery.ListSkipAdsV3? = null
        var listInappCoinV3: MutableList<StoreInfoQuery.CoinItem>? = null
        var listPurchasableStory: StoreInfoQuery.ListPurchasableStory? = null
        var listSubsCoinByApp: MutableList<StoreInfoQuery.SubscriptionItem>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only getUser goes through nullable(), so a JSON null here is accepted and stored
                // as null.
                0 -> getUser = StoreInfoQueryGetUserAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> listAttendanceCoinByApp = ListAttendanceCoinByAppAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> listInappPackage = StoreInfoQueryListInappPackageAdapter.obj().fromJson(reader, customScalarAdapters)
                3 -> listSkipAdsV3 = StoreInfoQueryListSkipAdsV3Adapter.obj().fromJson(reader, customScalarAdapters)
                // Each array starts as a fresh list, so if the name appeared twice only the last
                // array would be kept.
                4 -> {
                    listInappCoinV3 = mutableListOf<StoreInfoQuery.CoinItem>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        listInappCoinV3.add(StoreInfoQueryCoinItemAdapter.obj(true).fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                5 -> listPurchasableStory = StoreInfoQueryListPurchasableStoryAdapter.obj().fromJson(reader, customScalarAdapters)
                6 -> {
                    listSubsCoinByApp = mutableListOf<StoreInfoQuery.SubscriptionItem>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        listSubsCoinByApp.add(StoreInfoQuerySubscriptionItemAdapter.obj(true).fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                else -> break
            }
        }

        // getUser is passed as is, while each other local is forced with !!, so a response missing
        // any of those six fields fails here with a NullPointerException instead of yielding
        // partial data.
        return StoreInfoQuery.Data(
            getUser = getUser,
            listAttendanceCoinByApp = listAttendanceCoinByApp!!,
            listInappPackage = listInappPackage!!,
            listSkipAdsV3 = listSkipAdsV3!!,
            listInappCoinV3 = listInappCoinV3!!,
            listPurchasableStory = listPurchasableStory!!,
            listSubsCoinByApp = listSubsCoinByApp!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreInfoQuery.Data) {
        writer.name("getUser")
        StoreInfoQueryGetUserAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.getUser)
        
        writer.name("listAttendanceCoinByApp")
        ListAttendanceCoinByAppAdapter.obj().toJson(writer, customScalarAdapters, value.listAttendanceCoinByApp)
        
        writer.name("listInappPackage")
        StoreInfoQueryListInappPackageAdapter.obj().toJson(writer, customScalarAdapters, value.listInappPackage)
        
        writer.name("listSkipAdsV3")
        StoreInfoQueryListSkipAdsV3Adapter.obj().toJson(writer, customScalarAdapters, value.listSkipAdsV3)
        
        // The arrays are written element by element between beginArray and endArray, mirroring the
        // loops in fromJson, and an empty list writes [].
        writer.name("listInappCoinV3")
        writer.beginArray()
        value.listInappCoinV3.forEach {
            StoreInfoQueryCoinItemAdapter.obj(true).toJson(writer, customScalarAdapters, it)
        }
        writer.endArray()
        
        writer.name("listPurchasableStory")
        StoreInfoQueryListPurchasableStoryAdapter.obj().toJson(writer, customScalarAdapters, value.listPurchasableStory)
        
        writer.name("listSubsCoinByApp")
        writer.beginArray()
        value.listSubsCoinByApp.forEach {
            StoreInfoQuerySubscriptionItemAdapter.obj(true).toJson(writer, customScalarAdapters, it)
        }
        writer.endArray()
    }
}
