package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object a0_2 {
  @JvmField
  val a = y_2()

  @JvmStatic
  fun a(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: g_2) {
    composer.t(1429097729)
    // The value of ComposerKt.a is not used here.
    ComposerKt.a
    composer.t(511388516)
    val changed = composer.I(key1) or composer.I(key2)
    val remembered = composer.u()
    if (changed || remembered === g_2.a_2.a) {
      composer.o(w_2(effect))
    }
    composer.H()
    composer.H()
  }

  @JvmStatic
  fun b(key: Any?, effect: Function1<*, *>, composer: g_2) {
    composer.t(-1371986847)
    // The value of ComposerKt.a is not used here.
    ComposerKt.a
    composer.t(1157296644)
    val changed = composer.I(key)
    val remembered = composer.u()
    if (changed || remembered === g_2.a_2.a) {
      composer.o(w_2(effect))
    }
    composer.H()
    composer.H()
  }

  @JvmStatic
  fun c(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: g_2) {
    composer.t(590241125)
    // The value of ComposerKt.a is not used here.
    ComposerKt.a
    // The context comes from composer.l() before the second t call, and k0_2 receives it together
    // with block.
    val context: CoroutineContext = composer.l()
    composer.t(511388516)
    val changed = composer.I(key1) or composer.I(key2)
    val remembered = composer.u()
    if (changed || remembered === g_2.a_2.a) {
      composer.o(k0_2(context, block))
    }
    composer.H()
    composer.H()
  }

  @JvmStatic
  fun d(key: Any?, block: Function2<*, *, *>, composer: g_2) {
    composer.t(1179185413)
    // The value of ComposerKt.a is not used here.
    ComposerKt.a
    val context: CoroutineContext = composer.l()
    composer.t(1157296644)
    val changed = composer.I(key)
    val remembered = composer.u()
    if (changed || remembered === g_2.a_2.a) {
      composer.o(k0_2(context, block))
    }
    composer.H()
    composer.H()
  }

  @JvmStatic
  fun e(effect: Function0<*>, composer: g_2) {
    composer.t(-1288466761)
    // The value of ComposerKt.a is not used here.
    ComposerKt.a
    composer.J(effect)
    composer.H()
  }

  @JvmStatic
  fun f(coroutineContext: EmptyCoroutineContext, composer: g_2): kotlinx.coroutines.internal.e_2 {
    val jobKey = kotlinx.coroutines.e1_2.a_2.b
    val parentCoroutineContext: CoroutineContext = composer.l()
    val parentJob: kotlinx.coroutines.e1_2? = parentCoroutineContext.get(jobKey)
    // With CoroutineContext.plus, later elements replace earlier ones under the same key, so
    // coroutineContext overrides the composer's context and the g1_2 element; parentJob is null
    // when l() has nothing under jobKey.
    return kotlinx.coroutines.a0_2.a(
      parentCoroutineContext.plus(kotlinx.coroutines.g1_2(parentJob)).plus(coroutineContext)
    )
  }
}
