/*
 * Holds a p_2, a value and an override flag; d1_2.b always sets the flag to true.
 */
package androidx.compose.runtime

public class e1_2<T>(
  compositionLocal: p_2<T>,
  value: T,
  canOverride: Boolean
) {
  @JvmField
  val a: p_2<T> = compositionLocal

  @JvmField
  val b: T = value

  @JvmField
  val c: Boolean = canOverride
}
