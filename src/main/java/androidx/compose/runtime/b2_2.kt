package androidx.compose.runtime

public class b2_2<T>(defaultFactory: () -> T) : d1_2<T>(defaultFactory, 0) {
  /**
   * Returns a new StaticValueHolder each call; holders with equal values compare equal.
   */
  override fun a(value: T, composer: g_2): a2_2<T> {
    composer.t(-1121811719)
    // The value of ComposerKt.a is not used here.
    ComposerKt.a
    val holder = androidx.compose.runtime.StaticValueHolder<T>(value)
    composer.H()
    return holder
  }
}
