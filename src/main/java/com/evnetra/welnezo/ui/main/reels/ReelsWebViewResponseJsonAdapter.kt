/*
 * Reads and writes ReelsWebViewResponse with Moshi by streaming over the JSON object one field at
 * a time. fromJson matches keys against a fixed option list and requires eventName, dramaId and
 * episodeId to be present and non-null. It also tracks in a bit mask whether redirectUrl appeared,
 * so that the class's own default applies when that key is absent. toJson writes all four fields
 * in a fixed order.
 */
package com.evnetra.welnezo.ui.main.reels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * ReelsWebViewResponse Moshi JSON 어댑터
 * JavaScript에서 보낸 JSON 문자열을 Kotlin 객체로 변환
 */

class ReelsWebViewResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReelsWebViewResponse>() {

    /**
     * The order fixes the indices that selectName returns: 0 is eventName, 1 is dramaId, 2 is
     * episodeId and 3 is redirectUrl. Reordering this list breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "dramaId", "episodeId", "redirectUrl")

    private val eventNameAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java, emptySet(), "eventName")

    /**
     * This adapter also reads and writes episodeId, since both fields are non-null Int.
     */
    private val dramaIdAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "dramaId")

    private val redirectUrlAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(String::class.java, emptySet(), "redirectUrl")

    /**
     * Caches the default-argument constructor lookup. Concurrent first calls may each look it up,
     * which only repeats the reflection work.
     */
    @Volatile
    private var constructorRef: Constructor<ReelsWebViewResponse>? = null

    override fun toString(): kotlin.String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ReelsWebViewResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): ReelsWebViewResponse {
        var eventName: kotlin.String? = null
        var dramaId: kotlin.Int? = null
        var episodeId: kotlin.Int? = null
        var redirectUrl: kotlin.String? = null
        // A set bit means "use the default". Clearing bit 3 (0x8) marks redirectUrl, the fourth
        // constructor parameter, as supplied.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventName = eventNameAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here. A key that is absent
                    // fails only after the loop, through missingProperty.
                    if (eventName == null) {
                        throw unexpectedNull("eventName", "eventName", reader)
                    }
                }
                1 -> {
                    dramaId = dramaIdAdapter.fromJson(reader)
                    if (dramaId == null) {
                        throw unexpectedNull("dramaId", "dramaId", reader)
                    }
                }
                2 -> {
                    episodeId = dramaIdAdapter.fromJson(reader)
                    if (episodeId == null) {
                        throw unexpectedNull("episodeId", "episodeId", reader)
                    }
                }
                3 -> {
                    redirectUrl = redirectUrlAdapter.fromJson(reader)
                    // An explicit null also clears the bit, so {"redirectUrl":null} yields null
                    // rather than the default.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"eventName":"x","dramaId":1,"episodeId":2} leaves mask at -1 and takes the
        // else branch. Adding "redirectUrl" makes mask 0xfffffff7 and calls the primary
        // constructor directly.
        return if (mask == 0xfffffff7.toInt()) {
            ReelsWebViewResponse(
                eventName = eventName ?: throw missingProperty("eventName", "eventName", reader),
                dramaId = dramaId ?: throw missingProperty("dramaId", "dramaId", reader),
                episodeId = episodeId ?: throw missingProperty("episodeId", "episodeId", reader),
                redirectUrl = redirectUrl,
            )
        } else {
            // Kotlin's default-argument constructor takes the usual parameters plus the mask and a
            // marker. Passing the mask with bit 3 still set lets it substitute the declared
            // redirectUrl default.
            val localConstructor = this.constructorRef ?: ReelsWebViewResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                eventName ?: throw missingProperty("eventName", "eventName", reader),
                dramaId ?: throw missingProperty("dramaId", "dramaId", reader),
                episodeId ?: throw missingProperty("episodeId", "episodeId", reader),
                redirectUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReelsWebViewResponse?) {
        // A null value is refused; callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventName")
        eventNameAdapter.toJson(writer, value.eventName)
        writer.name("dramaId")
        dramaIdAdapter.toJson(writer, value.dramaId)
        writer.name("episodeId")
        dramaIdAdapter.toJson(writer, value.episodeId)
        writer.name("redirectUrl")
        redirectUrlAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }
}
