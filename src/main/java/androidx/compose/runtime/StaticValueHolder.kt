/*
 * Wraps one value as an a2_2 whose value always returns b; equality and hash code follow the held
 * value alone, and a null value hashes to 0.
 */
package androidx.compose.runtime

public class StaticValueHolder<T>(value: T) : a2_2<T> {
  @JvmField
  val b: T = value

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is androidx.compose.runtime.StaticValueHolder<*>) {
      return false
    }
    if (b != other.b) {
      return false
    }
    return true
  }

  override val value: T
    get() = b

  override fun hashCode(): Int {
    val held = b
    return held?.hashCode() ?: 0
  }

  public override fun toString(): String {
    return "StaticValueHolder(value=$b)"
  }
}
