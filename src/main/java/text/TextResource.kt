package text

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text a view model hands to the screen without a Context: a string resource with its format arguments, or a
 * literal. The screen turns it into a String when it shows it.
 */
sealed class TextResource {

    abstract fun resolve(context: Context): String

    fun asString(context: Context): String = resolve(context)

    fun getText(context: Context): String = resolve(context)

    fun getString(context: Context): String = resolve(context)

    fun toText(context: Context): String = resolve(context)

    fun toString(context: Context): String = resolve(context)

    /** A string resource, formatted with [args] when there are any. */
    class ResourceText(@StringRes val resourceId: Int, vararg val args: Any?) : TextResource() {
        override fun resolve(context: Context): String =
            if (args.isEmpty()) context.getString(resourceId) else context.getString(resourceId, *args)

        override fun equals(other: Any?): Boolean =
            other is ResourceText && other.resourceId == resourceId && other.args.contentEquals(args)

        override fun hashCode(): Int = 31 * resourceId + args.contentHashCode()
    }

    /** The string resource of this name (a text key the server sends), or the name itself where the app has none. */
    data class NamedText(val name: String) : TextResource() {
        override fun resolve(context: Context): String =
            context.resources.getIdentifier(name, "string", context.packageName).let { if (it == 0) name else context.getString(it) }
    }

    /** A text given as it is. */
    data class LiteralText(val text: String) : TextResource() {
        override fun resolve(context: Context): String = text
    }
}

typealias ResourceText = TextResource.ResourceText

typealias LiteralText = TextResource.LiteralText
