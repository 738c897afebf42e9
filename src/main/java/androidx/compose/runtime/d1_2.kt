/*
 * An abstract p_2 subclass whose infix b pairs this with a value in an e1_2 marked overridable;
 * the second constructor ignores variant.
 */
package androidx.compose.runtime

public abstract class d1_2<T> : p_2<T> {
  constructor(defaultFactory: () -> T) : super(defaultFactory)

  public infix fun b(value: T): e1_2<T> = e1_2<T>(
      compositionLocal = this,
      value = value,
      canOverride = true
  )

  constructor(defaultFactory: () -> T, variant: Int) : super(defaultFactory)
}
