/*
 * Exposes a BufferedReader's lines as a lazy sequence: hasNext reads one line ahead and next hands
 * it out. Every iterator reads from the same reader, so a second iteration continues where the
 * first stopped.
 */
package fileio

import java.io.BufferedReader
import java.util.NoSuchElementException

public class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> {
      return object : Iterator<String> {
        var nextValue: String? = null
        var done: Boolean = false

        override fun hasNext(): Boolean {
          if (nextValue == null && !done) {
            nextValue = reader.readLine()
            // Once readLine returns null, done blocks further reads, so the end of input stays
            // final.
            if (nextValue == null) done = true
          }
          return nextValue != null
        }

        override fun next(): String {
          if (!hasNext()) {
            throw NoSuchElementException()
          }
          val answer = nextValue
          // Clearing the held line makes the next hasNext read a fresh one.
          nextValue = null
          return answer!!
        }
      }
    }
}
