/*
 * Reads and writes NovelWebResponse.NovelWebParam as a flat JSON object with thirteen keys: a CFI
 * string, three integers, six nullable strings and three booleans. Four adapters are fetched from
 * Moshi at construction, and keys of the same type share one of them. fromJson gathers values into
 * locals and two arrays indexed by key position, then enforces the required keys only after the
 * object closes. toJson writes every key in the same order as the options list.
 */
package com.evnetra.welnezo.ui.novel.webview

// Code generated for
// com.evnetra.welnezo.ui.novel.webview.NovelWebResponse
@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
/**
 * Maps NovelWebResponse.NovelWebParam to a JSON object. The four position keys are required, and
 * none may be null.
 */
class NovelWebResponse_NovelWebParamJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<com.evnetra.welnezo.ui.novel.webview.NovelWebResponse.NovelWebParam>() {
    /**
     * selectName returns indices 0 to 12 in this order, so reordering the list breaks the branches
     * below.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("currentCFI", "totalPages", "currentPage",
            "currentPercentage", "fontSize", "letterSpacing", "lineHeight", "marginVertical",
            "marginHorizontal", "writingMode", "isDarkTheme", "isShowButtons", "isActiveScroll")
    /**
     * Its null result for a JSON null is turned into an error by fromJson, so currentCFI can never
     * be null.
     */
    private val currentCFIAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "currentCFI")
    /**
     * One adapter is shared by totalPages, currentPage and currentPercentage.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.java, kotlin.collections.emptySet(), "totalPages")

    /**
     * Shared by the five style keys and writingMode; whatever it returns, including null, is
     * stored unchanged.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "fontSize")
    /**
     * Shared by the three flag keys. A flag key that never appears leaves its slot null, and the
     * constructor call turns that into false.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
            moshi.adapter(kotlin.Boolean::class.java, kotlin.collections.emptySet(), "isDarkTheme")

    public override fun toString(): kotlin.String = "GeneratedJsonAdapter(NovelWebResponse.NovelWebParam)"

    public override fun fromJson(reader: com.squareup.moshi.JsonReader): NovelWebResponse.NovelWebParam {
        var currentCFI: kotlin.String? = null
        // These stay nullable only so an absent key can be told apart from one that was read; they
        // become non-null Ints in the result.
        var totalPages: kotlin.Int? = null
        var currentPage: kotlin.Int? = null
        var currentPercentage: kotlin.Int? = null
        // The style fields are optional: a missing or null one keeps its default.
        val style = arrayOfNulls<kotlin.String>(5)
        // Not part of the style array, so it has its own branch at index 9.
        var writingMode: kotlin.String? = null
        // Slots 0, 1 and 2 hold isDarkTheme, isShowButtons and isActiveScroll, matching option
        // indices 10, 11 and 12.
        val flags = arrayOfNulls<kotlin.Boolean>(3)
        reader.beginObject()
        while (reader.hasNext()) {
            // The index is kept so the range branches can offset it into the arrays. A repeated
            // key overwrites the earlier value.
            when (val index = reader.selectName(options)) {
                0 -> currentCFI = currentCFIAdapter.fromJson(reader) ?: throw
                    com.squareup.moshi.internal.Util.unexpectedNull("currentCFI", "currentCFI", reader)
                1 -> totalPages = intAdapter.fromJson(reader) ?: throw
                    com.squareup.moshi.internal.Util.unexpectedNull("totalPages", "totalPages", reader)
                2 -> currentPage = intAdapter.fromJson(reader) ?: throw
                    com.squareup.moshi.internal.Util.unexpectedNull("currentPage", "currentPage", reader)
                3 -> currentPercentage = intAdapter.fromJson(reader) ?: throw
                    com.squareup.moshi.internal.Util.unexpectedNull("currentPercentage",
                    "currentPercentage", reader)
                in 4..8 -> style[index - 4] = nullableStringAdapter.fromJson(reader)
                9 -> writingMode = nullableStringAdapter.fromJson(reader)
                in 10..12 -> flags[index - 10] = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in parameter order, so if both currentCFI and totalPages are
        // missing, the error names currentCFI. A flag absent from the input comes out false here
        // and is then written back as false by toJson.
        return NovelWebResponse.NovelWebParam(
            currentCFI = currentCFI ?: throw
                com.squareup.moshi.internal.Util.missingProperty("currentCFI", "currentCFI", reader),
            totalPages = totalPages ?: throw
                com.squareup.moshi.internal.Util.missingProperty("totalPages", "totalPages", reader),
            currentPage = currentPage ?: throw
                com.squareup.moshi.internal.Util.missingProperty("currentPage", "currentPage", reader),
            currentPercentage = currentPercentage ?: throw
                com.squareup.moshi.internal.Util.missingProperty("currentPercentage", "currentPercentage",
                reader),
            fontSize = style[0],
            letterSpacing = style[1],
            lineHeight = style[2],
            marginVertical = style[3],
            marginHorizontal = style[4],
            isDarkTheme = flags[0] ?: false,
            writingMode = writingMode,
            isShowButtons = flags[1] ?: false,
            isActiveScroll = flags[2] ?: false,
        )
    }

    /**
     * A null value is refused. All thirteen keys are always written, and null strings are passed
     * to their adapter unchanged.
     */
    public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: NovelWebResponse.NovelWebParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentCFI")
        currentCFIAdapter.toJson(writer, value_.currentCFI)
        writer.name("totalPages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.name("currentPage")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("currentPercentage")
        intAdapter.toJson(writer, value_.currentPercentage)
        writer.name("fontSize")
        nullableStringAdapter.toJson(writer, value_.fontSize)
        writer.name("letterSpacing")
        nullableStringAdapter.toJson(writer, value_.letterSpacing)
        writer.name("lineHeight")
        nullableStringAdapter.toJson(writer, value_.lineHeight)
        writer.name("marginVertical")
        nullableStringAdapter.toJson(writer, value_.marginVertical)
        writer.name("marginHorizontal")
        nullableStringAdapter.toJson(writer, value_.marginHorizontal)
        writer.name("writingMode")
        nullableStringAdapter.toJson(writer, value_.writingMode)
        writer.name("isDarkTheme")
        booleanAdapter.toJson(writer, value_.isDarkTheme)
        writer.name("isShowButtons")
        booleanAdapter.toJson(writer, value_.isShowButtons)
        writer.name("isActiveScroll")
        booleanAdapter.toJson(writer, value_.isActiveScroll)
        writer.endObject()
    }
}
