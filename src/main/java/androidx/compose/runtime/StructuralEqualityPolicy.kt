/*
 * An empty a() plus a b() that compares two values with ==, with one shared instance kept in the
 * companion field a.
 */
package androidx.compose.runtime

public class StructuralEqualityPolicy : w1_2<Any?> {
  override fun a() {}

  override fun b(a: Any?, b: Any?): Boolean {
    return a == b
  }

  public override fun toString(): String {
    return "StructuralEqualityPolicy"
  }

  companion object {
    @JvmField
    val a = StructuralEqualityPolicy()
  }
}
