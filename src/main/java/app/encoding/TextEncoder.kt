/*
 * Turns characters into values 0 to 39, puts a shift value in front of rarer characters, and packs
 * each group of three values into two codewords. encode reads characters from EncodingState into a
 * buffer and checks the projected codeword count against symbolInfo's data capacity. At each
 * triplet boundary it asks Preconditions2.lookAhead whether to stay in this mode, and at end of
 * input it backs off characters that would leave a partial triplet. flushBuffer then writes the
 * triplets, pads or steps back, and sets newEncoding to 0.
 */
package app.encoding

import codec.Encoder
import codec.EncodingState
import com.bumptech.glide.manager.h_2
import com.google.android.gms.internal.play_billing.zzhe
import app.data.mapper.Mapper
import util.Preconditions2

open class TextEncoder : Mapper, h_2, Encoder {

    /**
     * Appends one character's values to sb and returns how many it added. A space is 3, '0'..'9'
     * are 4..13 and 'A'..'Z' are 14..39, one value each. Characters above 127 get Shift2 and 30,
     * then c-128 is encoded: 193 becomes 1, 30, 14 and returns 3.
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append(3.toChar())
            return 1
        } else if (c in '0'..'9') {
            sb.append(((c - '0') + 4).toChar())
            return 1
        } else if (c in 'A'..'Z') {
            sb.append(((c - 'A') + 14).toChar())
            return 1
        }

        // Control characters keep their own code after Shift1. Punctuation maps after Shift2 to
        // 0..14, 15..21 and 22..26, and '`' through DEL maps after Shift3 to 0..31.
        if (c < ' ') {
            sb.append(Shift1).append(c)
            return 2
        } else if (c in '!'..'/') {
            sb.append(Shift2).append((c - '!').toChar())
            return 2
        } else if (c in ':'..'@') {
            sb.append(Shift2).append(((c - ':') + 15).toChar())
            return 2
        } else if (c in '['..'_') {
            sb.append(Shift2).append(((c - '[') + 22).toChar())
            return 2
        } else if (c in '`'..'\u007F') {
            sb.append(Shift3).append((c - '`').toChar())
            return 2
        } else {
            sb.append(Shift2).append(30.toChar())
            return encodeChar(c - 128, sb) + 2
        }
    }

    override fun encode(context: EncodingState) {
        val buffer = java.lang.StringBuilder()

        while (context.hasMoreCharacters()) {
            val c = context.currentChar()
            context.pos += 1
            var newModeCharCount = encodeChar(c, buffer)

            // Only full triplets count, at two codewords each, so a buffer of 7 values projects 4.
            val unwritten = (buffer.length / 3) * 2
            val curCodewordCount = context.codewords.length + unwritten
            context.updateSymbolInfo(curCodewordCount)
            val available = context.symbolInfo.dataCapacity - curCodewordCount

            if (!context.hasMoreCharacters()) {
                // At the end of input, back off trailing characters that would leave an incomplete triplet
                val removeCount = java.lang.StringBuilder()
                // Two leftover values are kept only when exactly 2 codewords remain; otherwise the
                // last character is handed back.
                if (buffer.length % 3 == 2) {
                    if (available < 2 || available > 2) {
                        newModeCharCount = backtrackOneCharacter(context, buffer, removeCount, newModeCharCount)
                    }
                }
                // Characters are removed while one value is left over, unless available is 1 and
                // the last character is short. available is not recomputed inside this loop.
                while (buffer.length % 3 == 1 &&
                    (newModeCharCount <= 3 && available != 1 || newModeCharCount > 3)) {
                    newModeCharCount = backtrackOneCharacter(context, buffer, removeCount, newModeCharCount)
                }
                break
            }

            // A mode change is considered only when the buffer holds no partial group.
            if (buffer.length % 3 == 0) {
                val nextMode = Preconditions2.lookAhead(context.pos, this.getEncodingMode(), context.message)
                if (nextMode != this.getEncodingMode()) {
                    // Another mode fits better from here: hand over and stop
                    context.newEncoding = 0
                    break
                }
            }
        }

        flushBuffer(context, buffer)
    }

    open fun getEncodingMode(): Int = 1

    /**
     * Deletes the last lastCharSize values from buffer and moves pos back one, so that character
     * stays unconsumed. It returns the value count encodeChar gives for the character now at pos.
     * Clearing symbolInfo makes the next updateSymbolInfo compute it again.
     */
    private fun backtrackOneCharacter(
        context: EncodingState,
        buffer: java.lang.StringBuilder,
        removeCount: java.lang.StringBuilder,
        lastCharSize: Int
    ): Int {

        var newModeCharCount = lastCharSize
        val removalIndex = buffer.length - newModeCharCount
        context.pos -= 1
        // Step back one character, re-encode it on its own and clear the symbol info
        val lastChar = context.currentChar()
        newModeCharCount = encodeChar(lastChar, removeCount)

        context.symbolInfo = null
        buffer.delete(removalIndex, buffer.length)
        return newModeCharCount
    }

    open fun flushBuffer(context: EncodingState, buffer: StringBuilder) {
        val unwritten = (buffer.length / 3) * 2
        val curCodewordCount = context.codewords.length + unwritten
        context.updateSymbolInfo(curCodewordCount)
        val available = context.symbolInfo.dataCapacity - curCodewordCount
        val c = buffer.length % 3

        // A zero value completes a triplet that has two values, and 254 is written only if input
        // remains.
        if (c == 2) {
            // Pad the last triplet
            buffer.append(0.toChar())
            while (buffer.length >= 3) {
                writeEncodedTriplet(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword(254.toChar())
            }
        } else if ((available == 1) && (c == 1)) {
            while (buffer.length >= 3) {
                writeEncodedTriplet(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword(254.toChar())
            }
            context.pos -= 1 // Go back one char
        } else if (c == 0) {
            while (buffer.length >= 3) {
                writeEncodedTriplet(context, buffer)
            }
            if (available > 0 || context.hasMoreCharacters()) {
                context.writeCodeword(254.toChar())
            }
        } else {
            throw java.lang.IllegalStateException("Unexpected case. Please report!")
        }

        context.newEncoding = 0 // Back to the default mode
    }

    override fun a() {
        // Do nothing
    }

    override fun apply(repetitionByte: Any): Any? {
        return (repetitionByte as zzhe).zzc()
    }

    companion object {
        @JvmField
        val INSTANCE = TextEncoder()

        private val Shift1: Char = 0.toChar()
        private val Shift2: Char = 1.toChar()
        private val Shift3: Char = 2.toChar()

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun writeEncodedTriplet(context: EncodingState, buffer: StringBuilder) {
            val firstChar = buffer[0].code
            val secondChar = buffer[1].code
            val thirdChar = buffer[2].code

            // Pack the three values into two codewords
            var value = 1600 * firstChar + 40 * secondChar + thirdChar + 1
            var c1 = (value / 256).toChar()
            val c2 = (value % 256).toChar()
            context.codewords.append(c1).append(c2)
            buffer.delete(0, 3)
        }
    }
}
