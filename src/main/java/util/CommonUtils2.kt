/*
 * Collects unrelated helpers: instance members that implement the inherited interfaces, plus a
 * companion of static utilities. The instance members return the default locale in wrappers, a
 * fresh empty list, the wall clock and an out-projection. The companion covers UTF-16 surrogate
 * arithmetic, bit packing, tag-gated logging, mapping between the two play type enums, date
 * patterns, Room trigger cleanup, navigation lookup, component unwrapping, font synthesis flags
 * and a shared image loader. The Unicode helpers build on each other: appendCodePoint and
 * codePointToString use highSurrogate and lowSurrogate, and codePointAtChars uses the surrogate
 * checks. The companion's own mutable state is the public initialized flag; rememberImageLoader
 * caches its loader in coil.a_2.b under a lock.
 */
package util

import analytics2.AnalyticsProvider
import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.compose.runtime.b2_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.l_2
import androidx.compose.ui.text.font.n_2
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.room.RoomDatabase
import androidx.room.q_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.ibm.icu.impl.r0_2
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import dh.ComponentMarker
import dh.GeneratedComponentHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.s_2
import kotlin.reflect.jvm.internal.impl.types.u0_2
import kotlin.reflect.jvm.internal.impl.types.v0_2
import kotlin.reflect.jvm.internal.impl.types.x0_2
import kotlin.reflect.jvm.internal.impl.types.x_2

/**
 * Every instance member except createOutProjection overrides an inherited interface member;
 * createOutProjection is open so subclasses can replace it.
 */
open class CommonUtils2() : androidx.work.a_2, com.google.gson.internal.o_2<Any>, io.sentry.android.core.y_2,
    s0.f_2 {

    // The int argument is ignored.
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    /**
     * Only the JVM default locale is wrapped, so the list always has exactly one entry. It
     * reflects Locale.getDefault() at call time, not a cached value.
     */
    override fun a(): s0.d_2 {
        val locale = Locale.getDefault()
        val platformLocale = s0.a_2(locale)
        val list = listOf(s0.c_2(platformLocale))
        return s0.d_2(list)
    }

    override fun b(languageTag: String): s0.a_2 {
        // The tag is parsed as given; for example "en-US" yields a locale with language en and
        // country US.
        val locale = Locale.forLanguageTag(languageTag)
        return s0.a_2(locale)
    }

    override fun construct(): Any {
        // A new empty list is created on every call, so callers never share an instance.
        return ArrayList<Any>()
    }

    override fun currentTimeMillis(): Long {
        // Wall-clock milliseconds since the epoch, so the value can jump if the device clock is
        // changed.
        return System.currentTimeMillis()
    }

    open fun createOutProjection(
        parameter: q0_2?,
        typeAttr: s_2,
        typeParameterUpperBoundEraser: u0_2,
        erasedUpperBound: x_2
    ): v0_2 {
        // The parameter, type attributes and eraser are all ignored; only the erased upper bound
        // is projected, with out variance.
        return x0_2(erasedUpperBound, Variance.OUT_VARIANCE)
    }

    companion object {
        /**
         * Shared tag for all three logging helpers below.
         */
        private const val TAG = "FIAM.Headless"

        @JvmField
        var initialized = false

        @JvmStatic
        fun isSurrogate(ch: Char): Boolean {
            // Masking with 63488 (0xF800) keeps the top five bits. They equal 0xD800 exactly for
            // chars 0xD800 through 0xDFFF, so both high and low surrogates match.
            return ch.code and 63488 == 55296
        }

        @JvmStatic
        fun isLowSurrogate(ch: Char): Boolean {
            // Clearing the low ten bits leaves 56320 (0xDC00) only for chars 0xDC00 through
            // 0xDFFF.
            return ch.code and 1023.inv() == 56320
        }

        @JvmStatic
        fun isHighSurrogate(ch: Char): Boolean {
            return ch.code and 1023.inv() == 55296
        }

        @JvmStatic
        fun isSpecified(j: Long): Boolean {
            // True for any value other than e0.c_2.d.
            return j != e0.c_2.d
        }

        @JvmStatic
        fun isFinite(offset: Long): Boolean {
            // Both values read from the offset must be neither infinite nor NaN. The second value
            // is read only when the first one passes.
            val x = e0.c_2.c(offset)
            if (!x.isInfinite() && !x.isNaN()) {
                val y = e0.c_2.d(offset)
                if (!y.isInfinite() && !y.isNaN()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun logDebug(msg: String) {
            // When the tag is not loggable at DEBUG, the message is dropped.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, msg)
            }
        }

        @JvmStatic
        fun logInfo(msg: String) {
            // When the tag is not loggable at INFO, the message is dropped.
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, msg)
            }
        }

        @JvmStatic
        fun logWarning(msg: String) {
            // Warnings skip the isLoggable check and are always written.
            Log.w(TAG, msg)
        }

        @JvmStatic
        fun queryCursor(database: RoomDatabase, supportSQLiteQuery: q_2): Cursor {
            // The query and a null second argument are passed to l, and its cursor is returned as
            // is; the caller must close it.
            return database.l(supportSQLiteQuery, null)
        }

        // Starts the block as a cancellable coroutine; if dispatching fails, the completion is resumed with the error.
        @JvmStatic
        fun <R> runCoroutine(
            function: xi.p_2<kotlinx.coroutines.a_2<R>, kotlinx.coroutines.a_2<R>, Any>,
            receiver: kotlinx.coroutines.a_2<R>,
            completion: kotlinx.coroutines.a_2<R>
        ) {
            try {
                kotlinx.coroutines.internal.a_2.z(
                    oh.c_2.d0(oh.c_2.E(receiver, completion, function)),
                    Result.success(Unit),
                    null
                )
            } catch (th: Throwable) {
                // Resuming before rethrowing lets the completion see the failure while the caller
                // still receives the exception.
                completion.resumeWith(Result.failure(th))
                throw th
            }
        }

        @JvmStatic
        fun appendCodePoint(sb: StringBuffer, cp: Int) {
            // 1114111 is 0x10FFFF, the largest Unicode code point; negative values are rejected
            // too.
            if (cp < 0 || cp > 1114111) {
                throw IllegalArgumentException(ke.c_2.i(cp, StringBuilder("Illegal codepoint: ")))
            }
            if (cp >= 65536) {
                sb.append(highSurrogate(cp))
                sb.append(lowSurrogate(cp))
            } else {
                sb.append(cp.toChar())
            }
        }

        // Splits the packed value into its high and low 32 bits and packs them again.
        @JvmStatic
        fun unpackLong(packed: Long): Long {
            return oh.c_2.k((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
        }

        @JvmStatic
        fun granularityName(i: Int): String {
            // Maps 0 to 3 to names in order; every other value, including negatives, yields
            // "Invalid".
            return if (matchesValue(
                    i,
                    0
                )
            ) "None" else if (matchesValue(i, 1)) "Characters" else if (matchesValue(
                    i,
                    2
                )
            ) "Words" else if (matchesValue(i, 3)) "Sentences" else "Invalid"
        }

        @JvmStatic
        fun logFlag(key: String, flag: Boolean) {
            // The boolean is stored under the given key as the string "Y" or "N".
            AnalyticsProvider.getAnalytics().setProperty(key, if (flag) "Y" else "N")
        }

        @JvmStatic
        fun codePointToString(codePoint: Int): String {
            return when {
                // Uses the same range check and split as appendCodePoint but returns a new String.
                // For example, 65 gives "A" and 0x1F600 gives a two-char string.
                codePoint < 0 || codePoint > 1114111 -> throw IllegalArgumentException(
                    "Illegal codepoint"
                )
                codePoint < 65536 -> codePoint.toChar().toString()
                else -> "" + highSurrogate(codePoint) + lowSurrogate(codePoint)
            }
        }

        @JvmStatic
        fun requirePositive(value: Int, name: String) {
            // Zero fails as well as negatives. For example, requirePositive(0, "count") throws
            // IllegalArgumentException with "count > 0 required but it was 0".
            require(value > 0) { "$name > 0 required but it was $value" }
        }

        @JvmStatic
        fun packInts(val1: Int, val2: Int): Long {
            // val1 fills the high 32 bits. Masking val2 stops its sign extension from overwriting
            // them, so packInts(1, -1) gives 0x00000001FFFFFFFF.
            return (val1.toLong() shl 32) or (val2.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // Uses the same layout with the floats' bit patterns, so negative zero stays distinct
            // from zero. The infix shl and or apply left to right.
            return (val1.toBits().toLong()) shl 32 or (val2.toBits()
                .toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun highSurrogate(codePoint: Int): Char {
            return if (codePoint >= 65536) {
                ((codePoint shr 10) + 55232).toChar()
            } else {
                '\u0000'
            }
        }

        @JvmStatic
        fun lowSurrogate(codePoint: Int): Char {
            // Keeps the low ten bits: 0x1F600 and 1023 is 512, and adding 56320 gives 0xDE00. A
            // BMP value is returned as its own char.
            return if (codePoint >= 65536) {
                ((codePoint and 1023) + 56320).toChar()
            } else {
                codePoint.toChar()
            }
        }

        @JvmStatic
        fun charCount(i: Int): Int {
            // Only the lower bound is checked, so values above 0x10FFFF also report 2.
            return if (i >= 65536) {
                2
            } else {
                1
            }
        }

        @JvmStatic
        fun codePointAtChars(chars: CharArray, index: Int, limit: Int, contextIndex: Int): Int {
            val c1: Char
            // contextIndex is an offset from index. A negative offset or an int overflow makes idx
            // smaller than index and is rejected, as is idx at or past limit.
            val idx = index + contextIndex
            if (idx < index || idx >= limit) {
                throw ArrayIndexOutOfBoundsException(idx)
            }
            c1 = chars[idx]
            // A char that is not a surrogate is its own code point.
            if (!isSurrogate(c1)) {
                return c1.code
            }

            if (c1 <= '\uDBFF') {
                val nextIdx = idx + 1
                // A high surrogate in the last slot before limit is returned alone.
                if (nextIdx >= limit) {
                    return c1.code
                }
                val c2 = chars[nextIdx]
                if (isLowSurrogate(c2)) {
                    return r0_2.c(c1, c2)
                }
                return c1.code
            } else {
                // Never looks before index, so a low surrogate at the start of the range is
                // returned alone even if a high surrogate precedes it.
                if (idx == index) {
                    return c1.code
                } else {
                    val prevIdx = idx - 1
                    val c0 = chars[prevIdx]
                    if (isHighSurrogate(c0)) {
                        return r0_2.c(c0, c1)
                    }
                    return c1.code
                }
            }
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun matchesValue(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun toIntSafe(a: Any?): Int {
            return try {
                // Double quotes are stripped before parsing, so the text "\"42\"" and the Int 42
                // both yield 42. Null becomes the text "null", which fails to parse.
                a.toString().replace("\"", "").toInt()
            } catch (e: NumberFormatException) {
                if (a is Int) {
                    a
                } else {
                    // A String still not numeric after stripping quotes falls back to 0.
                    if (a is String) {
                        a.toIntOrNull() ?: 0
                    } else {
                        // Any other type that fails to parse, such as a Double 3.5 or null, yields
                        // 0.
                        0
                    }

                }
            }
        }

        @JvmStatic
        fun toWelneZoType(playTypeEntity: PlayTypeEntity): STORY_PLAY_TYPE? {
            // Any other PlayTypeEntity, such as All, has no counterpart and maps to null.
            return when (playTypeEntity) {
                PlayTypeEntity.Interactive -> STORY_PLAY_TYPE.Interactive
                PlayTypeEntity.StoryGame -> STORY_PLAY_TYPE.Storygame
                PlayTypeEntity.WebNovel -> STORY_PLAY_TYPE.EPUB
                else -> null
            }
        }

        @JvmStatic
        fun toPlayTypeEntity(welneZoType: STORY_PLAY_TYPE): PlayTypeEntity {
            // Any other value falls back to All. The three matched values round-trip through
            // toWelneZoType.
            return when (welneZoType) {
                STORY_PLAY_TYPE.EPUB -> PlayTypeEntity.WebNovel
                STORY_PLAY_TYPE.Interactive -> PlayTypeEntity.Interactive
                STORY_PLAY_TYPE.Storygame -> PlayTypeEntity.StoryGame
                else -> PlayTypeEntity.All
            }
        }

        /**
         * Returns the Unicode code point at the given index from the provided string.
         * @param index the index of the char to retrieve the code point for
         *
         * Unpaired surrogates are returned as is.
         */
        @JvmStatic
        fun codePointAt(index: Int, string: String): Int {
            // string[index] throws for an index outside the string. Unlike codePointAtChars, no
            // lower limit stops the backward look.
            var char = string[index].code

            // Below 0xD800 no surrogate handling is needed.
            if (char < 55296) {
                return char
            }
            if (char <= 57343) {
                if (char <= 56319) {
                    val next = index + 1
                    // A high surrogate at the last index has no follower and is returned as is.
                    if (string.length != next) {
                        val other = string[next]
                        if (other >= '\uDC00' && other <= '\uDFFF') {
                            char = r0_2.c(char.toChar(), other)
                        }
                    }
                } else {
                    val before = index - 1
                    if (before >= 0) {
                        val other = string[before]
                        if (other >= '\uD800' && other <= '\uDBFF') {
                            char = r0_2.c(other, char.toChar())
                        }
                    }
                }
            }
            return char
        }

        @JvmStatic
        fun createDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            // Each style selects a fixed US-English pattern, always formatted with Locale.US. For
            // example, MEDIUM date with SHORT time gives "MMM d, yyyy h:mm a".
            val dateFormat: String = when (dateStyle) {
                DateFormat.FULL -> "EEEE, MMMM d, yyyy"
                DateFormat.LONG -> "MMMM d, yyyy"
                DateFormat.MEDIUM -> "MMM d, yyyy"
                DateFormat.SHORT -> "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
            val timeFormat =
                when (timeStyle) {
                    // FULL and LONG share one time pattern, the only one that adds the zone.
                    DateFormat.FULL, DateFormat.LONG -> "h:mm:ss a z"
                    DateFormat.MEDIUM -> "h:mm:ss a"
                    DateFormat.SHORT -> "h:mm a"
                    else -> throw IllegalArgumentException(
                        "Unknown DateFormat style: $timeStyle"
                    )
                }
            return SimpleDateFormat("$dateFormat $timeFormat", Locale.US)
        }

        @JvmStatic
        fun dropFtsSyncTriggers(database: FrameworkSQLiteDatabase) {
            // All trigger names are collected, and use closes the cursor before any DROP runs, so
            // the schema is not changed while its rows are being read.
            val triggers = buildList {
                database.b(
                    "SELECT name FROM sqlite_master WHERE type = 'trigger'"
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            for (trigger in triggers) {
                // Only triggers with this prefix are dropped; all others remain. IF EXISTS keeps a
                // trigger that is already gone from raising an error.
                if (trigger.startsWith("room_fts_content_sync_")) {
                    database.K("DROP TRIGGER IF EXISTS $trigger")
                }
            }
        }

        // Looks for a NavHostFragment among the fragment's ancestors, then falls back to the fragment's
        // view or, for a dialog fragment, the dialog window's decor view.
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            // Walks from the fragment up through its parents, so the nearest NavHostFragment wins.
            // At each level, the y value of that fragment's parent fragment manager is checked
            // too.
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.c()
                }
                val primaryNavigationFragment = current.parentFragmentManager.y
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.c()
                }
                current = current.parentFragment
            }
            val view = fragment.view
            if (view != null) {
                return androidx.navigation.o_2.a(view)
            }
            // Only a k_2 that has a dialog with a window reaches a decor view here; anything else
            // ends in IllegalStateException.
            val decorView = (fragment as? androidx.fragment.app.k_2)?.dialog?.window?.decorView
                ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
            return androidx.navigation.o_2.a(decorView)
        }

        @JvmStatic
        fun unwrapComponent(componentClass: Class<*>, component: Any): Any? {
            // cast throws ClassCastException when the marker is not an instance of componentClass.
            if (component is ComponentMarker) {
                return componentClass.cast(component)
            }
            if (component is GeneratedComponentHolder) {
                // Holders are unwrapped recursively until a ComponentMarker is reached; anything
                // else throws below.
                return unwrapComponent(componentClass, component.generatedComponent())
            }
            throw IllegalStateException(
                String.format(
                    "Given component holder %s does not implement %s or %s",
                    component.javaClass,
                    ComponentMarker::class.java,
                    GeneratedComponentHolder::class.java
                )
            )
        }

        @JvmStatic
        fun extractBits(col: Int, rowShift: Int) = col shr rowShift and 31

        @JvmStatic
        fun resolveFontSynthesis(fontWeight: n_2, fontStyle: Int): Int {
            // Any weight at or above n_2.d sets the weight flag.
            val boldSynthesis =
                fontWeight >= n_2.d
            val italicSynthesis: Boolean = l_2.a(fontStyle, 1)
            // The results form a bit set: 1 for the weight flag, 2 for the style flag and 3 for
            // both.
            return when {
                italicSynthesis && boldSynthesis -> 3
                boldSynthesis -> 1
                italicSynthesis -> 2
                else -> 0
            }
        }

        // Uses the provided image loader if set, otherwise the lazily created shared one.
        @JvmStatic
        fun rememberImageLoader(
            loader: b2_2<coil.d_2?>,
            composer: androidx.compose.runtime.g_2,
        ): coil.d_2 {
            val provided = composer.K(loader)
            if (provided != null) {
                return provided
            }
            val context: Context = composer.K(AndroidCompositionLocals_androidKt.b)
            // The first, unlocked read skips locking once a loader exists. The second read inside
            // the lock on coil.a_2.a ensures only one loader is created and stored.
            return coil.a_2.b ?: synchronized(coil.a_2.a) {
                coil.a_2.b
                    ?: ((context.applicationContext as? coil.e_2)?.a() ?: coil.f_2.a(context))
                        .also { coil.a_2.b = it }
            }
        }
    }
}
