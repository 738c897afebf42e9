/*
 * Reads and writes NavigationEvent.AdsGaParams as a JSON object through Moshi, one key per
 * constructor parameter. fromJson matches each key by its index in options, stores the value in a
 * local, and clears one bit of mask for each optional field it reads. After the object closes, the
 * mask decides between calling the constructor directly and calling the defaults constructor,
 * which is looked up by reflection and kept in cachedConstructor. toJson writes all ten keys in a
 * fixed order and rejects a null value.
 */
package com.evnetra.welnezo.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NavigationEvent_AdsGaParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationEvent.AdsGaParams>() {
    /**
     * selectName returns a position in this list, so the branches 0 to 9 in fromJson must follow
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rewardType", "quataTra", "storyId",
            "storyBundleId", "chapterId", "chapterIndex", "storyName", "storyLanguage",
            "storyGenre", "playType")

    /**
     * Shared by rewardType and quataTra; fromJson treats a null from it as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rewardType")

    /**
     * Uses the boxed Int class, so it can produce null; it serves storyId, storyBundleId and
     * chapterIndex.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "storyId")

    /**
     * Uses the primitive Int type and serves only chapterId, which must not be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "chapterId")

    /**
     * Serves storyName, storyLanguage, storyGenre and playType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "storyName")

    /**
     * Stays null until the first decode that needs defaults, then is reused. If two threads race
     * on it, both look up the same constructor and either result can be stored.
     */
    @Volatile
    @JvmField
    public var cachedConstructor: Constructor<NavigationEvent.AdsGaParams>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(NavigationEvent.AdsGaParams)"

    /**
     * Every local starts as null, so after the loop a required field that never appeared can be
     * detected.
     */
    override fun fromJson(reader: JsonReader): NavigationEvent.AdsGaParams {
        var rewardType: String? = null
        var quataTra: String? = null
        var storyId: Int? = null
        var storyBundleId: Int? = null
        var chapterId: Int? = null
        var chapterIndex: Int? = null
        var storyName: String? = null
        var storyLanguage: String? = null
        var storyGenre: String? = null
        var playType: String? = null

        // All 32 bits start set. Reading optional parameter n clears bit n, from storyId at bit 2
        // (0x4) to playType at bit 9 (0x200). Bits 0, 1 and 4 belong to the required fields and
        // are never cleared.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // An index of -1 marks an unknown key: its name and value are skipped and mask is left
            // unchanged, so extra keys do not affect which constructor is used.
            when (reader.selectName(this.options)) {
                -1 -> mask = run { reader.skipName(); reader.skipValue(); mask }
                // rewardType, quataTra and chapterId are required: an explicit null throws
                // unexpectedNull here, and an absent field throws missingProperty after the loop.
                0 -> mask = stringAdapter.fromJson(reader)?.let {
                    rewardType = it
                    mask
                } ?: throw Util.unexpectedNull("rewardType", "rewardType", reader)

                1 -> mask = stringAdapter.fromJson(reader)?.let {
                    quataTra = it
                    mask
                } ?: throw Util.unexpectedNull("quataTra", "quataTra", reader)
                // An explicit null is accepted here and still clears the bit, so the field is
                // passed as null instead of taking its default.
                2 -> {
                    storyId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    storyBundleId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> mask = intAdapter.fromJson(reader)?.let {
                    chapterId = it
                    mask
                } ?: throw Util.unexpectedNull("chapterId", "chapterId", reader)
                5 -> {
                    chapterIndex = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    storyName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    storyLanguage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    storyGenre = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    playType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc13 is -1 with bits 2, 3, 5, 6, 7, 8 and 9 cleared, meaning every optional key
        // was present. If only storyGenre is missing, bit 8 stays set, mask becomes 0xfffffd13,
        // and the else branch runs.
        if (mask == 0xfffffc13.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NavigationEvent.AdsGaParams(
                rewardType = rewardType?:
                    throw Util.missingProperty("rewardType", "rewardType", reader),
                quataTra = quataTra ?:
                    throw Util.missingProperty("quataTra", "quataTra", reader),
                storyId = storyId,
                storyBundleId = storyBundleId,
                chapterId = chapterId ?:
                    throw Util.missingProperty("chapterId", "chapterId", reader),
                chapterIndex = chapterIndex,
                storyName = storyName,
                storyLanguage = storyLanguage,
                storyGenre = storyGenre,
                playType = playType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NavigationEvent.AdsGaParams> =
                this.cachedConstructor ?:
                NavigationEvent.AdsGaParams::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Integer::class.java,
                    Integer::class.java, Int::class.javaPrimitiveType,
                    Integer::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // The arguments are the ten fields, then mask, then null in the marker slot. Kotlin's
            // defaults constructor fills each parameter whose bit is set with its default.
            // Required fields are checked before the call, so a missing one throws missingProperty
            // on both paths.
            return localConstructor.newInstance( rewardType ?:
                    throw Util.missingProperty("rewardType", "rewardType", reader),
                    quataTra ?:
                        throw Util.missingProperty("quataTra", "quataTra", reader),
                    storyId,
                    storyBundleId,
                    chapterId ?:
                        throw Util.missingProperty("chapterId", "chapterId", reader),
                    chapterIndex, storyName, storyLanguage, storyGenre, playType,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NavigationEvent.AdsGaParams?) {
        // The throw comes before anything is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options; chapterId goes through the primitive
        // adapter and the other ints through the nullable one.
        writer.beginObject()
        writer.name("rewardType")
        stringAdapter.toJson(writer, value_.rewardType)
        writer.name("quataTra")
        stringAdapter.toJson(writer, value_.quataTra)
        writer.name("storyId")
        nullableIntAdapter.toJson(writer, value_.storyId)
        writer.name("storyBundleId")
        nullableIntAdapter.toJson(writer, value_.storyBundleId)
        writer.name("chapterId")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapterIndex")
        nullableIntAdapter.toJson(writer, value_.chapterIndex)
        writer.name("storyName")
        nullableStringAdapter.toJson(writer, value_.storyName)
        writer.name("storyLanguage")
        nullableStringAdapter.toJson(writer, value_.storyLanguage)
        writer.name("storyGenre")
        nullableStringAdapter.toJson(writer, value_.storyGenre)
        writer.name("playType")
        nullableStringAdapter.toJson(writer, value_.playType)
        writer.endObject()
    }
}
