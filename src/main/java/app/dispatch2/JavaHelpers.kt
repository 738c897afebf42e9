/*
 * Collects independent top-level functions, each exported under a fixed JVM name, with no state
 * shared between them. The suppression lets the file reach internal coroutine declarations such as
 * MainDispatcherFactory. Many helpers ignore some of their parameters. The string helpers write
 * null strings as the text null and return either the builder or its full content. The two
 * coroutine lookups return one-element iterators.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.serialization.descriptors.e_2

/*
 * Shared helpers for string building, unit conversion and service lookup.
 */

@JvmName("putValue")
fun putValue(kind: Int, value: String?, out: HashMap<String?, yl.a_2>, key: String?) {
    // Stores a new yl.a_2 made from kind and value under key, replacing any earlier entry for the
    // same key.
    out[key] = yl.a_2(kind, value)
}

/**
 * The cause is ignored and the NullPointerException has no message; failNullWithInts and failClass
 * likewise ignore all their arguments.
 */
@JvmName("failNull")
fun failNull(cause: Any?): Nothing = throw NullPointerException()

@JvmName("failNullWithInts")
fun failNullWithInts(cause: Any?, a: Int, b: Int, c: Int): Nothing =
        throw NullPointerException()

@JvmName("appendThree")
fun appendThree(sb: StringBuilder, a: String?, b: String?, c: String?) {
    // StringBuilder writes a null argument as the text null; appendFour behaves the same.
    sb.append(a).append(b).append(c)
}

@JvmName("appendFour")
fun appendFour(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
    sb.append(a).append(b).append(c).append(d)
}

/**
 * Only d reaches cls.p; a, t and b do not affect the result.
 */
@JvmName("isSupported")
fun isSupported(cls: mk.c_2, a: String?, t: e_2, b: String?, d: e_2): Boolean =
        cls.p(d)

/**
 * Only v is passed to ext.c; flag is ignored.
 */
@JvmName("getBooleanValue")
fun getBooleanValue(ext: sj.b_2.a_2, v: Int, flag: String?): Boolean =
        ext.c(v)

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@JvmName("getDispatcherFactories")
fun getDispatcherFactories(): Iterator<MainDispatcherFactory> =
        try {
            // Returns an iterator over a one-element list holding a new AndroidDispatcherFactory,
            // so callers see exactly one factory.
            java.util.Arrays.asList(
                    *arrayOf<MainDispatcherFactory>(kotlinx.coroutines.android.AndroidDispatcherFactory())
            ).iterator()
        } catch (e: Throwable) {
            // Any Throwable from construction is rethrown as ServiceConfigurationError, keeping
            // the original message and cause. getExceptionPreHandlers does the same for
            // AndroidExceptionPreHandler.
            throw java.util.ServiceConfigurationError(e.message, e) as Throwable
        }

@JvmName("getExceptionPreHandlers")
fun getExceptionPreHandlers(): Iterator<CoroutineExceptionHandler> =
        try {
            java.util.Arrays.asList(
                    *arrayOf<CoroutineExceptionHandler>(kotlinx.coroutines.android.AndroidExceptionPreHandler())
            ).iterator()
        } catch (e: Throwable) {
            throw java.util.ServiceConfigurationError(e.message, e) as Throwable
        }

@JvmName("floatToPxInt")
fun floatToPxInt(v: Float, density: v0.c_2): Int {
    val p = density.H0(v)
    // An infinite result from H0 returns Int.MAX_VALUE; finite values go through o_2.h.
    return if (p.isInfinite()) Int.MAX_VALUE else androidx.compose.foundation.text.o_2.h(p)
}

@JvmName("spToPx")
fun spToPx(sp: Long, density: v0.c_2): Float {
    // Throws IllegalStateException with the message above when v0.l_2.a does not accept what
    // v0.k_2.b reads from sp.
    check(v0.l_2.a(v0.k_2.b(sp), 4294967296L)) { "Only Sp can convert to Px" }
    // Multiplies D0(), v0.k_2.c(sp) and density. pxToSp divides by D0() times density, so with
    // D0() 1.5 and density 2.0, a px of 30f becomes 10f before E0.
    return density.D0() * v0.k_2.c(sp) * density.density
}

@JvmName("pxToSp")
fun pxToSp(px: Float, density: v0.c_2): Long {
    return s9.d_2.E0(4294967296L, px / (density.D0() * density.density))
}

@JvmName("toDpSizeUnit")
fun toDpSizeUnit(packed: Long, density: v0.c_2): Long {
    // The value v0.g_2.c maps straight to e0.f_2.c with no conversion; toPxSize maps e0.f_2.c back
    // to v0.g_2.c.
    if (packed == v0.g_2.c) return e0.f_2.c
    // The two values read by v0.g_2.b and v0.g_2.a each pass through density.H0, the call
    // floatToPxInt also uses, and are then combined by oh.c_2.k.
    return oh.c_2.k(density.H0(v0.g_2.b(packed)), density.H0(v0.g_2.a(packed)))
}

@JvmName("toPxSize")
fun toPxSize(packed: Long, density: v0.c_2): Long {
    if (packed == e0.f_2.c) return v0.g_2.c
    // Mirrors toDpSizeUnit, applying density.y0 to the values read by e0.f_2.d and e0.f_2.b and
    // combining them with yc.b_2.f.
    return yc.b_2.f(density.y0(e0.f_2.d(packed)), density.y0(e0.f_2.b(packed)))
}

@JvmName("concatWithInt")
fun concatWithInt(a: String?, n: Int, b: String?): String =
        StringBuilder(a).append(n).append(b ?: "null").toString()

@JvmName("concatWithInts")
fun concatWithInts(a: String?, n: Int, b: String?, m: Int, c: String?): String =
        StringBuilder(a).append(n).append(b ?: "null").append(m).append(c ?: "null")
                .toString()

@JvmName("concatThree")
fun concatThree(a: String?, b: String?, c: String?): String =
        (a ?: "null") + (b ?: "null") + (c ?: "null")

@JvmName("appendObject")
fun appendObject(sb: StringBuilder, obj: Any?, next: String?): String {
    sb.append(obj ?: "null")
    sb.append(next ?: "null")
    // Returns the whole builder content, including text appended before the call.
    // appendStringsAndInt, appendListChar, appendList, appendClassName and hexAppend do the same.
    return sb.toString()
}

@JvmName("appendStringsAndInt")
fun appendStringsAndInt(sb: StringBuilder, a: String?, b: String?, n: Int): String {
    sb.append(a ?: "null")
    sb.append(b ?: "null")
    sb.append(n)
    return sb.toString()
}

@JvmName("appendListChar")
fun appendListChar(sb: StringBuilder, list: MutableList<*>?, ch: Char): String {
    // The list is appended through its toString, so a list of 1 and 2 adds [1, 2], and a null list
    // adds null.
    sb.append(list)
    sb.append(ch)
    return sb.toString()
}

@JvmName("appendList")
fun appendList(sb: StringBuilder, list: MutableList<*>?, s: String?): String {
    sb.append(list)
    sb.append(s ?: "null")
    return sb.toString()
}

/**
 * key is ignored, and the result is negative when n exceeds the length of s.
 */
@JvmName("lengthMinus")
fun lengthMinus(s: String, key: String?, n: Int): Int = s.length - n

@JvmName("appendClassName")
fun appendClassName(kClass: kotlin.jvm.internal.k_2, cls: Class<*>?, sb: StringBuilder): String {
    sb.append(kClass.b(cls))
    return sb.toString()
}

@JvmName("builderChain")
fun builderChain(a: String?, n: Int, b: String?, c: String?, d: String?): StringBuilder =
        StringBuilder(a).append(n).append(b ?: "null").append(c ?: "null")
                .append(d ?: "null")

@JvmName("builderLong")
fun builderLong(a: String?, n: Long, b: String?): StringBuilder =
        StringBuilder(a).append(n).append(b ?: "null")

@JvmName("concatBuilder")
fun concatBuilder(a: String?, b: String?): StringBuilder =
        StringBuilder().append(a ?: "null").append(b ?: "null")

@JvmName("newBundle")
fun newBundle(k: String?, v: String?): android.os.Bundle =
        android.os.Bundle().apply { putString(k, v) }

@JvmName("hexAppend")
fun hexAppend(n: Int, sb: StringBuilder): String {
    // toHexString writes lowercase digits with no sign, so -1 adds ffffffff.
    sb.append(Integer.toHexString(n))
    return sb.toString()
}

/**
 * Returns a mutable HashMap holding the one entry, so callers may add more.
 */
@JvmName("singletonMap")
fun singletonMap(key: Class<*>?, value: com.google.firebase.encoders.proto.a_2?) =
        java.util.HashMap<Class<*>?, com.google.firebase.encoders.proto.a_2?>().apply {
            put(key, value)
        }

/**
 * Copying first means later writes to the argument do not show in the result, and writes to the
 * result throw UnsupportedOperationException.
 */
@JvmName("unmodifiableCopy")
fun unmodifiableCopy(map: java.util.HashMap<Any?, Any?>): MutableMap<Any?, Any?> =
        java.util.Collections.unmodifiableMap(java.util.HashMap(map))

/**
 * If k1 equals k2, the second put replaces the first value.
 */
@JvmName("jsonPair")
fun jsonPair(k1: String?, v1: Int, k2: String?, v2: Int): org.json.JSONObject =
        org.json.JSONObject().put(k1, v1).put(k2, v2)

@JvmName("readAdapter")
fun readAdapter(factory: com.apollographql.apollo3.api.f_2, scalars: u4.c_2,
                reader: com.apollographql.apollo3.api.json.JsonReader,
                custom: com.apollographql.apollo3.api.f_2): Any? {
    // Gets an adapter from factory.d for scalars, wraps it with u4.b_2.b, and reads one value from
    // reader, passing custom.
    val adapter = factory.d(scalars)
    return u4.b_2.b(adapter).a(reader, custom)
}

/**
 * Reads only the next string; name, scalars and owner are ignored, and !! throws
 * NullPointerException if nextString yields null.
 */
@JvmName("getValue")
fun getValue(reader: com.apollographql.apollo3.api.json.JsonReader, name: String?,
             scalars: com.apollographql.apollo3.api.f_2, owner: String?): String =
        reader.nextString()!!

@JvmName("failClass")
fun failClass(a: Int, b: Int, cls: Class<*>): Nothing = throw NullPointerException()
