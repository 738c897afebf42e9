/*
 * A read-only value holder, covariant in T, so an a2_2<Int> can serve as an a2_2<Any>.
 */
package androidx.compose.runtime

public interface a2_2<out T> {
  public val value: T
}
