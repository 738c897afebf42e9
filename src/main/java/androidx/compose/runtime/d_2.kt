/*
 * Holds one payload c tagged with an int b, so one class can carry a settings file, a string list,
 * a set, an API service, a descriptor mapper and more. Secondary constructors pick the tag from
 * the argument type. Each method casts c to the type it needs, so it works only on an instance
 * built with the matching payload, and a mismatch throws ClassCastException. toString and f also
 * branch on b, which stays mutable while c is fixed.
 */
package androidx.compose.runtime

import android.util.Log
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.data.source.remote.ChapterModels
import com.evnetra.welnezo.data.source.remote.StoryApiService
import components.Component
import graph.Traversal
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import org.json.JSONObject
import params.Arguments
import reactive.Stream
import scheduling.Scheduler
import storage.FileStore
import text.StringBuilderHelpers

// [b] selects which kind of payload [c] holds.
class d_2(c: Any?, b: Int) : Traversal.NeighborProvider<Any?> {
    @JvmField
    var b: Int = b

    @JvmField
    val c: Any? = c

    /**
     * This resolves to the i_2 constructor below, so the instance is tagged 11 and holds an i_2
     * built from Scheduler.DEFAULT and unit.
     */
    constructor(unit: TimeUnit) : this(okhttp3.internal.connection.i_2(Scheduler.DEFAULT, unit))

    constructor(securePreferenceService: SecurePreferenceService) : this(securePreferenceService, 6)

    constructor(component: Component) : this(component, 7)

    constructor(apiService: StoryApiService) : this(apiService, 4)

    constructor(instantTestService: ChapterModels) : this(instantTestService, 5)

    constructor(connectionPool: okhttp3.internal.connection.i_2) : this(connectionPool, 11)

    /**
     * Tagged 3, with the settings file inside fileStore.directory as payload; g reads that file.
     */
    constructor(fileStore: FileStore) : this(File(fileStore.directory, "com.crashlytics.settings.json"), 3)

    /**
     * The tag is kind itself and createPayload builds the payload, so kind 0 here holds a c_2,
     * whereas the no-argument constructor pairs 0 with an AtomicInteger.
     */
    constructor(kind: Int) : this(createPayload(kind), kind)

    constructor(bytes: ByteArray, length: Int) : this(copyPrefix(bytes, length), 2)

    constructor() : this(AtomicInteger(0), 0)

    fun a(value: Any?) {
        (c as ArrayList<Any?>).add(value.toString())
    }

    /**
     * Expects a JvmBuiltInsCustomizer payload and a descriptor node. Each element of
     * descriptor.i().d() whose classifier's a() is a d_2 descriptor is mapped through owner.f, and
     * null results are dropped, so the result may be shorter than the input or empty.
     */
    override fun neighbors(node: Any?): Iterable<Any?> {
        val owner = c as JvmBuiltInsCustomizer
        val descriptor = node as kotlin.reflect.jvm.internal.impl.descriptors.d_2
        val supertypes = descriptor.i().d()
        val result = ArrayList<LazyJavaClassDescriptor>()
        for (supertype in supertypes) {
            val classifier = supertype.K0().e()
            var found: LazyJavaClassDescriptor? = null
            val original = classifier?.a()
            val classDescriptor = original as? kotlin.reflect.jvm.internal.impl.descriptors.d_2
            if (classDescriptor != null) {
                found = owner.f(classDescriptor)
            }
            if (found != null) {
                result.add(found)
            }
        }
        return result
    }

    /**
     * Appends one string, so c(3, "id") adds "id=3"; this needs a list payload such as kind 8 from
     * createPayload.
     */
    fun c(value: Any?, name: String) {
        (c as ArrayList<Any?>).add("$name=$value")
    }

    /**
     * Synchronized on this instance; it expects a set payload such as kind 12's LinkedHashSet, and
     * removing an absent route leaves the set unchanged.
     */
    @Synchronized
    fun d(route: okhttp3.c0_2) {
        (c as MutableSet<Any?>).remove(route)
    }

    fun e(): androidx.compose.ui.graphics.c_2 {
        return c as androidx.compose.ui.graphics.c_2
    }

    fun f(input: Any?): Stream<*> {
        val payload = c
        val kind = b
        // Fails when the input is not an Arguments instance.
        input as Arguments
        // Only kind 4 calls the StoryApiService; any other kind wraps com.facebook.f_2(this, 5) in
        // an h_2, and input is cast but not otherwise used.
        return when (kind) {
            4 -> (payload as StoryApiService).fetchStream()
            else -> {
                val subscribeSource = com.facebook.f_2(this, 5)
                io.reactivex.rxjava3.internal.operators.observable.h_2<Any?>(subscribeSource)
            }
        }
    }

    fun g(): JSONObject? {
        // Android log levels 3 and 2 are DEBUG and VERBOSE, so each message is written only when
        // that level is enabled for the tag.
        val loggable = Log.isLoggable("FirebaseCrashlytics", 3)
        var settings: JSONObject? = null
        var stream: FileInputStream? = null
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        try {
            val file = c as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                settings = null
            } else {
                stream = FileInputStream(file)
                val content = CommonUtils.streamToString(stream)
                settings = JSONObject(content)
            }
        } catch (e: Exception) {
            // Any failure, such as unreadable content or invalid JSON, is logged and leaves
            // settings null, so callers get null for a missing file and for a bad one alike.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, with stream still null when the file is missing or opening it
            // failed.
            CommonUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    override fun toString(): String {
        val kind = b
        val payload = c
        return when (kind) {
            // Only kinds 8 and 10 show their payload; kind 10 passes "<", the payload string and
            // '>' to appendAndBuild, and other kinds fall back to Any.toString.
            8 -> (payload as ArrayList<*>).toString()
            10 -> StringBuilderHelpers.appendAndBuild(StringBuilder("<"), payload as String, '>')
            else -> super.toString()
        }
    }

    private companion object {
        // Builds the payload for the kind-only constructor.
        fun createPayload(kind: Int): Any = when (kind) {
            // Kind 11 builds the same payload as the TimeUnit constructor with MINUTES; every kind
            // other than 8, 11 and 12 gets a c_2.
            8 -> ArrayList<Any?>()
            11 -> okhttp3.internal.connection.i_2(Scheduler.DEFAULT, TimeUnit.MINUTES)
            12 -> LinkedHashSet<Any?>()
            else -> androidx.compose.ui.graphics.c_2()
        }

        // Copies the first [length] bytes; fails when [bytes] is shorter.
        fun copyPrefix(bytes: ByteArray, length: Int): Any {
            // A negative length fails when the array is created; for 10 bytes and length 4, the
            // copy holds bytes 0 to 3.
            val copy = ByteArray(length)
            System.arraycopy(bytes, 0, copy, 0, length)
            return copy
        }
    }
}
