/*
 * An a2_2 of Float that adds c, which also returns a Float.
 */
package androidx.compose.runtime

public interface b0_2 : a2_2<Float> {
  public fun c(): Float
}
