/*
 * fromJson fills four nullable locals from whichever of the keys arrive, in any order, and checks
 * the required ones only when it builds Data. toJson writes all four keys in the order of
 * RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.operation.GetSplashQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Root data of GetSplashQuery: the splash images, the splash ad (which may be null), the ad network
 * flag and the force-update config.
 */
object SplashConfigAdapter : Adapter<GetSplashQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("splash", "ads", "adsActivationFlag", "forceUpdate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSplashQuery.Data {
        var _splash: List<GetSplashQuery.Splash>? = null
        var _ads: GetSplashQuery.Ads? = null
        var _adsActivationFlag: GetSplashQuery.AdsActivationFlag? = null
        var _forceUpdate: GetSplashQuery.ForceUpdate? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each splash element goes through obj() unbuffered. An empty array gives an empty
                // list.
                0 -> _splash = ImageFileAdapter.obj().list().fromJson(reader, customScalarAdapters)
                // ads and forceUpdate use obj(true), so each object is buffered before its adapter
                // reads it. nullable() turns a JSON null into a null ads.
                1 -> _ads = GetSplashQueryAdsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> _adsActivationFlag = AdNetworkFlagAdapter.obj().fromJson(reader, customScalarAdapters)
                3 -> _forceUpdate = ForceUpdateAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For example, a response without an "ads" key still builds Data, with ads = null. A
        // response without "forceUpdate" throws at the !!.
        return GetSplashQuery.Data(
            splash = _splash!!,
            ads = _ads,
            adsActivationFlag = _adsActivationFlag!!,
            forceUpdate = _forceUpdate!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSplashQuery.Data) {
        writer.name("splash")
        ImageFileAdapter.obj().list().toJson(writer, customScalarAdapters, value.splash)
        writer.name("ads")
        // A null ads is written as "ads": null, so the key appears in the output even when it was
        // absent in the input.
        GetSplashQueryAdsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ads)
        writer.name("adsActivationFlag")
        AdNetworkFlagAdapter.obj().toJson(writer, customScalarAdapters, value.adsActivationFlag)
        writer.name("forceUpdate")
        ForceUpdateAdapter.obj(true).toJson(writer, customScalarAdapters, value.forceUpdate)
    }
}
