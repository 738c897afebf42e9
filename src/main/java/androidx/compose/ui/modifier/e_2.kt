package androidx.compose.ui.modifier

import analytics.ScreenTracker
import android.graphics.Typeface
import co.ab180.airbridge.Airbridge
import codec.BaseDecoder
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import decoding.CompositeValueDecoder
import decoding.ValueDecoder
import describing.Describable
import io.grpc.Status
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.types.e1_2
import kotlin.reflect.jvm.internal.impl.types.x_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.g1_2
import kotlinx.serialization.json.internal.v_2
import okhttp3.d0_2
import okhttp3.z_2
import okio.ByteString
import reflection.ClassReference
import session.StreamSession
import stream.EventChannel
import analytics.AnalyticsLogger
import ui.BaseViewBindingDialog
import values.DescribedValue

abstract class e_2 : BaseDecoder, ValueDecoder, CompositeValueDecoder {
    constructor()

    constructor(variant: Int)

    companion object {
        // E0, F0 and G0 each log one fixed event name with no parameters.
        @JvmStatic
        fun E0() {
            AnalyticsLogger.logEvent("touch_notification_tab")
        }

        @JvmStatic
        fun F0() {
            AnalyticsLogger.logEvent("touch_search_tab")
        }

        @JvmStatic
        fun G0() {
            AnalyticsLogger.logEvent("touch_store_tab")
        }

        @JvmStatic
        fun H0(section: String) {
            AnalyticsLogger.logEvent("touch_home_native_ad", "section" to section)
        }

        @JvmStatic
        fun J0(
            section: String,
            storyName: String,
            storyId: Int,
            index: Int,
            order: String?,
            playType: PlayType,
            label: String,
            status: String,
            filter: String?
        ) {
            // Numbers are sent as strings, and a null order or filter is sent as an empty string,
            // so those keys appear on every call.
            AnalyticsLogger.logEvent(
                "view_story_thumbnail",
                "story_id" to storyId.toString(),
                "section" to section,
                "story" to storyName,
                "index" to index.toString(),
                "label" to label,
                "order" to (order ?: ""),
                "filter" to (filter ?: ""),
                "status" to status,
                "content_type" to playType.toEventValue()
            )
        }

        /** Returns the text of [value], or its class name and hash code when toString fails. */
        @JvmStatic
        fun P(value: Any): String {
            // toString may throw. The fallback does not call toString.
            return try {
                value.toString()
            } catch (e: Exception) {
                // For example, an object of class Foo whose toString throws is rendered as Foo,
                // then @, then its hash code in hexadecimal.
                value.javaClass.name + "@" + Integer.toHexString(value.hashCode())
            }
        }

        /** Returns one minus the fraction that ([value] - [end]) is of ([start] - [end]). */
        @JvmStatic
        fun T(value: Float, start: Float, end: Float): Float {
            // Example: value 3, start 5, end 1 gives 1 - (3-1)/(5-1) = 0.5. A value equal to start
            // gives 0, and one equal to end gives 1. When start equals end, the float division
            // gives an infinite or NaN result instead of throwing.
            return 1.0f - (value - end) / (start - end)
        }
    }

    /**
     * Ignores the descriptor, index and previous value, and decodes fresh through z.
     */
    override fun A(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<*>,
        previousValue: Any?
    ): Any? = z(deserializer)

    /**
     * Empty hook that subclasses may override. A0, g0, h0, i0, j0, x0, y0, z0 and L0 are all empty
     * in this class.
     */
    open fun A0(timeMs: Long) {}

    override fun B(): String {
        // O throws a SerializationException that names the runtime class. The NullPointerException
        // is reached only if an override of O returns normally. f, t, v, x and y follow the same
        // pattern.
        O()
        throw NullPointerException()
    }

    /**
     * Delegates to x, so it throws through O unless x is overridden.
     */
    override fun C(descriptor: SerialDescriptor, index: Int): Boolean = x()

    /**
     * With this default, the null branch in E is never taken unless a subclass returns false here.
     */
    override fun D(): Boolean = true

    open fun D0(
        chapterId: Int,
        chapterIndex: Int,
        startType: StartTypeEventArg,
        isAdultChapter: Boolean,
        withCustomCharacter: Boolean
    ) {
        // chapter_index and with_custom_character are passed as Int and Boolean. chapter_is_adult
        // is turned into the string true or false, so these fields are logged with different
        // types.
        AnalyticsLogger.logEvent(
            "start_chapter_from_detail",
            "story_id" to b0().toString(),
            "story_bundle_id" to S(),
            "chapter_id" to chapterId.toString(),
            "chapter_index" to chapterIndex,
            "story_name" to d0(),
            "story_language" to c0(),
            "story_genre" to V(),
            "play_type" to W(),
            "start_type" to startType.toEventValue(),
            "chapter_is_adult" to if (isAdultChapter) "true" else "false",
            "with_custom_character" to withCustomCharacter
        )
    }

    override fun E(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: KSerializer<*>,
        previousValue: Any?
    ): Any? {
        val result: Any?
        if (!deserializer.descriptor.b() && !D()) {
            l()
            result = null
        } else {
            result = z(deserializer)
        }
        return result
    }

    /**
     * Passes descriptor.h(index) to q, which in this class ignores it and returns this decoder.
     */
    override fun F(descriptor: g1_2, index: Int): ValueDecoder = q(descriptor.h(index))

    open fun I0(
        fromSection: String,
        fromPush: Boolean,
        index: Int?,
        order: String?,
        filter: String?,
        label: String?,
        originStoryId: Int?
    ) {
        // The index is reported one-based.
        val indexText = if (index == null) "" else (index + 1).toString()
        // For example, index 0 is logged as 1 and a null index as an empty string. W() is logged
        // as both play_type and content_type.
        AnalyticsLogger.logEvent(
            "view_story_detail",
            "story_id" to b0().toString(),
            "story_bundle_id" to S(),
            "story_name" to d0(),
            "story_language" to c0(),
            "story_genre" to V(),
            "play_type" to W(),
            "previous_screen" to ScreenTracker.previousScreen,
            "previous_label" to Z(),
            "story_type" to f0(),
            "previous_section" to fromSection,
            "from_push" to if (fromPush) "true" else "false",
            "index" to indexText,
            "label" to label,
            "order" to (order ?: ""),
            "filter" to (filter ?: ""),
            "status" to a0(),
            "origin_story_id" to (originStoryId?.toString() ?: ""),
            "content_type" to W()
        )
        // This second event repeats the first one's fields except from_push. Its name is built by
        // CommentPagingHelpers.concat from the prefix and d0().
        AnalyticsLogger.logEvent(
            CommentPagingHelpers.concat("view_story_detail_", d0()),
            "story_id" to b0().toString(),
            "story_bundle_id" to S(),
            "story_name" to d0(),
            "story_language" to c0(),
            "story_genre" to V(),
            "play_type" to W(),
            "previous_screen" to ScreenTracker.previousScreen,
            "previous_label" to Z(),
            "story_type" to f0(),
            "previous_section" to fromSection,
            "index" to indexText,
            "label" to label,
            "order" to (order ?: ""),
            "filter" to (filter ?: ""),
            "status" to a0(),
            "origin_story_id" to (originStoryId?.toString() ?: ""),
            "content_type" to W()
        )
        // A third event is sent to Airbridge with d0() as its third argument, after both analytics
        // events.
        Airbridge.trackEvent("view_story_detail", null, d0(), null, null, null)
    }

    /** Lets [value] describe itself into this object. */
    open fun K(value: Describable) {
        value.describeTo(this)
    }

    open fun K0(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        member.setOverriddenDescriptors(overridden)
    }

    /** Appends a readable form of [value], quoting strings and characters and tagging some number types. */
    open fun L(value: Any?) {
        if (value == null) {
            // Null is written as the bare word null, with no brackets.
            J("null")
        } else if (value is String) {
            // Each character goes through M0, so a tab inside the string is written as a backslash
            // followed by t, within the surrounding quotes.
            I('"')
            for (index in 0 until value.length) {
                M0(value[index])
            }
            I('"')
        } else if (value is Char) {
            // A Char gets the same double quotes as a String, not single quotes.
            I('"')
            M0(value)
            I('"')
        } else if (value is Short) {
            // Short, Long and Float get a type tag after their text: 7 as a Long is written <7L>,
            // as a Short <7s>, and 1.5f is written <1.5F>.
            I('<')
            J(P(value))
            J("s>")
        } else if (value is Long) {
            I('<')
            J(P(value))
            J("L>")
        } else if (value is Float) {
            I('<')
            J(P(value))
            J("F>")
        } else if (value.javaClass.isArray) {
            if (!value.javaClass.isArray) {
                throw IllegalArgumentException("not an array")
            }
            // Elements are read through java.lang.reflect.Array, so primitive arrays work too;
            // each element comes back boxed.
            J("[")
            var separatorNeeded = false
            var index = 0
            while (index < java.lang.reflect.Array.getLength(value)) {
                // The separator comes before every element except the first, so a two-element
                // array is written [x, y].
                if (separatorNeeded) {
                    J(", ")
                }
                val element = java.lang.reflect.Array.get(value, index)
                index++
                val described = DescribedValue<Any?>()
                described.value = element
                K(described)
                separatorNeeded = true
            }
            J("]")
        } else {
            // Every other type, including Int, Double and Boolean, is written as <text> with no
            // tag; for example, the Int 7 becomes <7>.
            I('<')
            J(P(value))
            I('>')
        }
    }

    open fun L0(status: Status) {}

    /** Appends [character], escaping tabs, line breaks and double quotes. */
    open fun M0(character: Char) {
        when (character) {
            '\t' -> J("\\t")
            '\n' -> J("\\n")
            '\r' -> J("\\r")
            '"' -> J("\\\"")
            else -> I(character)
        }
    }

    open fun O() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * By default, previous_label is logged as null.
     */
    open fun Z(): String? = null

    /**
     * Returns this decoder, so a structure is decoded with the same instance; c ends it with no
     * action.
     */
    override fun b(descriptor: SerialDescriptor): CompositeValueDecoder = this

    override fun c(descriptor: SerialDescriptor) {}

    override fun e(descriptor: g1_2, index: Int): Char = y()

    override fun f(enumDescriptor: SerialDescriptor): Int {
        O()
        throw NullPointerException()
    }

    override fun g(descriptor: SerialDescriptor, index: Int): Long = m()

    open fun g0(state: Int) {}

    override fun h(descriptor: g1_2, index: Int): Byte = G()

    open fun h0(index: Int, timeMs: Long) {}

    open fun i0(startTimeMs: Long) {}

    open fun j0(endTimeMs: Long) {}

    override fun k(descriptor: SerialDescriptor, index: Int): Int = j()

    /**
     * Empty here; E calls it on its null path.
     */
    override fun l() {}

    override fun n(descriptor: SerialDescriptor, index: Int): String = B()

    override fun p() {}

    override fun q(descriptor: SerialDescriptor): ValueDecoder = this

    override fun r(descriptor: g1_2, index: Int): Double = v()

    override fun t(): Float {
        O()
        throw NullPointerException()
    }

    override fun u(descriptor: SerialDescriptor, index: Int): Float = t()

    override fun v(): Double {
        O()
        throw NullPointerException()
    }

    override fun w(descriptor: g1_2, index: Int): Short = s()

    override fun x(): Boolean {
        O()
        throw NullPointerException()
    }

    open fun x0(count: Int) {}

    override fun y(): Char {
        O()
        throw NullPointerException()
    }

    open fun y0(index: Int, startMs: Long, endMs: Long) {}

    /**
     * This is the shared entry point for A and E: the deserializer reads its value back through
     * this decoder's methods.
     */
    override fun z(deserializer: DeserializationStrategy<*>): Any? = deserializer.deserialize(this)

    open fun z0(elapsedMs: Long) {}

    abstract fun B0(dialog: BaseViewBindingDialog): e1_2

    abstract fun C0(dialog: BaseViewBindingDialog): x_2

    abstract override fun G(): Byte

    abstract fun H(member: CallableMemberDescriptor)

    abstract fun I(character: Char)

    abstract fun J(text: String)

    /**
     * M and R form the keyed lookup. In a_2 and j_2, R fails its check for any key other than the
     * stored one, and b_2 fails on every call to R, so callers test M first.
     */
    abstract fun M(key: c_2<*>): Boolean

    abstract fun N(first: Any?, second: Any?): Any?

    abstract fun Q(element: v_2)

    abstract fun <T> R(key: i_2<T>): T?

    abstract fun S(): Int?

    abstract fun U(kClass: ClassReference, typeArguments: List<*>): KSerializer<*>

    abstract fun V(): String

    abstract fun W(): String

    abstract fun X(className: String, baseClass: ClassReference): DeserializationStrategy<*>

    abstract fun Y(value: Any?, baseClass: ClassReference): SerializationStrategy<*>

    abstract fun a0(): String

    /**
     * Logged as story_id after conversion with toString.
     */
    abstract fun b0(): Int

    abstract fun c0(): String

    abstract fun d0(): String

    abstract suspend fun e0(request: androidx.privacysandbox.ads.adservices.topics.a_2): Any?

    abstract fun f0(): String

    abstract override fun j(): Int

    abstract fun k0(first: CallableMemberDescriptor, second: CallableMemberDescriptor)

    abstract fun l0(channel: EventChannel)

    abstract override fun m(): Long

    abstract fun m0(socket: d0_2, text: String)

    abstract fun n0(socket: d0_2, code: Int, reason: String)

    abstract fun o0(channel: EventChannel, id: String, type: String, data: String)

    abstract fun p0(channel: EventChannel)

    abstract fun q0(socket: d0_2, error: Throwable)

    abstract fun r0(value: Int)

    abstract override fun s(): Short

    abstract fun s0(typeface: Typeface, flag: Boolean)

    abstract fun t0(socket: d0_2, text: String)

    abstract fun u0(socket: d0_2, bytes: ByteString)

    abstract fun v0(session: StreamSession, response: z_2)

    abstract fun w0(channel: EventChannel, response: z_2)
}
