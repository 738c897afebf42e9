/*
 * Iterates an o1_2 from index up to end, stepping by SpanHelpers.spanAt over table.b and returning
 * a p1_2 for each start. It throws when table.h is set at construction, and in next when table.i
 * differs from f; hasNext does not check.
 */
package androidx.compose.runtime

import java.util.ConcurrentModificationException
import slots.SpanHelpers

public class d0_2(
  index: Int,
  end: Int,
  table: o1_2
) : Iterator<Any> {
  @JvmField
  val b: o1_2 = table

  @JvmField
  val c: Int = end

  @JvmField
  var d: Int = index

  @JvmField
  val f: Int = table.i

  init {
    if (table.h)
      throw ConcurrentModificationException()
  }

  public override fun hasNext(): Boolean {
    return d < c
  }

  public override fun next(): Any {
    val table = b
    if (table.i != f) {
      throw ConcurrentModificationException()
    }

    val i = d
    d = SpanHelpers.spanAt(i, table.b) + i
    return p1_2(i, f, table)
  }
}
