package app.data.mapper

import android.net.Uri
import coil.request.j_2
import java.nio.ByteBuffer

/**
 * Wraps a byte array in a [ByteBuffer] when [kind] is 0, otherwise parses a string into a [Uri].
 */
class BufferAndUriMapper(val kind:Int) : Mapper<Any, Any> {

    override fun map(input: Any, options: j_2): Any? {
        // Any kind other than 0 parses a String; a mismatched input type throws
        // ClassCastException.
        when(kind){
            0->{
                return ByteBuffer.wrap(input as ByteArray)
            }
            else -> {return Uri.parse(input as String)
            }
        }

    }
}
